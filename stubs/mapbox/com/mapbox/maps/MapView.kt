// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.MapView, which is not served. A plain stand-in:
// a FrameLayout (from a layout or from code) that owns one MapboxMap and its plugins; a tap becomes a
// map click for the gestures plugin and a drag pans the camera. Nothing is rendered.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.maps.plugin.gestures.gestures

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val mapboxMap = MapboxMap(this)
    internal val plugins = HashMap<String, Any>()
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    fun getMapboxMap(): MapboxMap = mapboxMap

    @Suppress("UNCHECKED_CAST")
    fun <T> getPlugin(id: String): T? = plugins[id] as T?

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (dragging || Math.abs(event.x - downX) + Math.abs(event.y - downY) > slop) {
                    dragging = true
                    mapboxMap.panBy(event.x - lastX, event.y - lastY)
                    lastX = event.x; lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    performClick()
                    gestures.dispatchMapClick(mapboxMap.coordinateForPixel(ScreenCoordinate(event.x.toDouble(), event.y.toDouble())))
                }
                dragging = false
            }
        }
        return true
    }
}
