// Stand-in for the Mapbox Maps gestures plugin (com.mapbox.maps.plugin.gestures), which is not
// served. A plain stand-in: it keeps the gesture settings and the map click listeners; MapView hands
// it each tap, and the listeners are asked in the order they were added until one consumes it.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import java.util.concurrent.CopyOnWriteArrayList

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

class GesturesPlugin internal constructor() {
    var pitchEnabled = true
    var rotateEnabled = true
    private val clickListeners = CopyOnWriteArrayList<OnMapClickListener>()

    fun addOnMapClickListener(onMapClickListener: OnMapClickListener) {
        clickListeners.add(onMapClickListener)
    }

    fun removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
        clickListeners.remove(onMapClickListener)
    }

    internal fun dispatchMapClick(point: Point): Boolean = clickListeners.any { it.onMapClick(point) }
}

val MapView.gestures: GesturesPlugin
    get() = plugins.getOrPut("MAPBOX_GESTURES_PLUGIN_ID") { GesturesPlugin() } as GesturesPlugin

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) =
    view.gestures.addOnMapClickListener(onMapClickListener)

fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) =
    view.gestures.removeOnMapClickListener(onMapClickListener)
