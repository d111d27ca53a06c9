// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.MapboxMap, which is not served. A plain
// stand-in: it keeps the loaded style and the camera (center, zoom, bearing, pitch, padding), calls
// the style-loaded callbacks on the main thread, and answers projection and camera questions with
// plain Web Mercator math over the view's size (bearing and pitch are kept but not applied). A
// rendered-feature query hits the point features of GeoJSON sources drawn by the asked layers near
// the pixel.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.turf.TurfMeasurement
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.sinh
import kotlin.math.tan

class MapboxMap internal constructor(internal val view: MapView) {

    private var style: Style? = null
    private val pendingStyleCallbacks = ArrayList<Style.OnStyleLoaded>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded) =
        loadStyleUri(styleUri, onStyleLoaded, null)

    fun loadStyleUri(
        styleUri: String,
        onStyleLoaded: Style.OnStyleLoaded?,
        onMapLoadErrorListener: OnMapLoadErrorListener?
    ) {
        style?.loaded = false
        style = null
        val newStyle = Style(styleUri)
        mainHandler.post {
            if (styleUri.isBlank()) {
                onMapLoadErrorListener?.onMapLoadError(MapLoadingErrorEventData("Style URI is empty"))
                return@post
            }
            newStyle.loaded = true
            style = newStyle
            onStyleLoaded?.onStyleLoaded(newStyle)
            val waiting = ArrayList(pendingStyleCallbacks)
            pendingStyleCallbacks.clear()
            waiting.forEach { it.onStyleLoaded(newStyle) }
        }
    }

    fun getStyle(): Style? = style

    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val current = style
        if (current != null) onStyleLoaded.onStyleLoaded(current) else pendingStyleCallbacks.add(onStyleLoaded)
    }

    val cameraState: CameraState
        get() = CameraState(center, padding, zoom, bearing, pitch)

    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it.coerceIn(0.0, MAX_ZOOM) }
        cameraOptions.bearing?.let { bearing = it }
        cameraOptions.pitch?.let { pitch = it }
        cameraOptions.padding?.let { padding = it }
    }

    fun cameraForGeometry(
        geometry: Geometry,
        padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
        bearing: Double? = null,
        pitch: Double? = null
    ): CameraOptions {
        // bbox is west, south, east, north
        val box = TurfMeasurement.bbox(geometry)
        val west = mercatorX(box[0]); val east = mercatorX(box[2])
        val north = mercatorY(box[3]); val south = mercatorY(box[1])
        val availableWidth = (width() - padding.left - padding.right).coerceAtLeast(1.0)
        val availableHeight = (height() - padding.top - padding.bottom).coerceAtLeast(1.0)
        val scale = minOf(availableWidth / ((east - west) * tileSize()), availableHeight / ((south - north) * tileSize()))
        return CameraOptions.Builder()
            .center(Point.fromLngLat(longitude((west + east) / 2), latitude((north + south) / 2)))
            .zoom(log2(scale).coerceIn(0.0, MAX_ZOOM))
            .padding(padding)
            .bearing(bearing ?: 0.0)
            .pitch(pitch ?: 0.0)
            .build()
    }

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val topLeft = coordinateForPixel(ScreenCoordinate(0.0, 0.0), camera)
        val bottomRight = coordinateForPixel(ScreenCoordinate(width(), height()), camera)
        return CoordinateBounds(
            Point.fromLngLat(topLeft.longitude(), bottomRight.latitude()),
            Point.fromLngLat(bottomRight.longitude(), topLeft.latitude())
        )
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val worldSize = tileSize() * Math.pow(2.0, zoom)
        return ScreenCoordinate(
            anchorX(padding) + (mercatorX(coordinate.longitude()) - mercatorX(center.longitude())) * worldSize,
            anchorY(padding) + (mercatorY(coordinate.latitude()) - mercatorY(center.latitude())) * worldSize
        )
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point = coordinateForPixel(pixel, cameraState.toCameraOptions())

    private fun coordinateForPixel(pixel: ScreenCoordinate, camera: CameraOptions): Point {
        val c = camera.center ?: center
        val p = camera.padding ?: padding
        val worldSize = tileSize() * Math.pow(2.0, camera.zoom ?: zoom)
        val x = mercatorX(c.longitude()) + (pixel.x - anchorX(p)) / worldSize
        val y = mercatorY(c.latitude()) + (pixel.y - anchorY(p)) / worldSize
        return Point.fromLngLat(longitude(x), latitude(y.coerceIn(0.0, 1.0)))
    }

    /**
     * Only point features within HIT_RADIUS_DP of the pixel match, and options.filter is ignored;
     * the SDK applies the filter and tests the rendered shapes of any geometry.
     */
    fun queryRenderedFeatures(pixel: ScreenCoordinate, options: RenderedQueryOptions, callback: QueryFeaturesCallback) {
        val hits = ArrayList<QueriedFeature>()
        val radius = HIT_RADIUS_DP * view.resources.displayMetrics.density
        style?.layers?.reversed()?.forEach { layer ->
            if (options.layerIds != null && layer.layerId !in options.layerIds) return@forEach
            val source = style?.sources?.get(layer.sourceId) as? GeoJsonSource ?: return@forEach
            source.features().forEach { feature ->
                val point = feature.geometry() as? Point ?: return@forEach
                val screen = pixelForCoordinate(point)
                if (Math.hypot(screen.x - pixel.x, screen.y - pixel.y) <= radius) {
                    hits.add(QueriedFeature(feature, layer.sourceId, null))
                }
            }
        }
        callback.run(ExpectedFactory.createValue<String, List<QueriedFeature>>(hits))
    }

    /** There is no render thread here: the runnable runs at once on the calling thread. */
    fun executeOnRenderThread(runnable: Runnable) = runnable.run()

    internal fun panBy(dx: Float, dy: Float) {
        val worldSize = tileSize() * Math.pow(2.0, zoom)
        val x = mercatorX(center.longitude()) - dx / worldSize
        val y = (mercatorY(center.latitude()) - dy / worldSize).coerceIn(0.0, 1.0)
        center = Point.fromLngLat(longitude(x), latitude(y))
    }

    private fun width(): Double = (if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels).toDouble()
    private fun height(): Double = (if (view.height > 0) view.height else view.resources.displayMetrics.heightPixels).toDouble()
    private fun tileSize(): Double = 512.0 * view.resources.displayMetrics.density
    private fun anchorX(p: EdgeInsets) = p.left + (width() - p.left - p.right) / 2
    private fun anchorY(p: EdgeInsets) = p.top + (height() - p.top - p.bottom) / 2

    private companion object {
        const val MAX_ZOOM = 22.0
        const val MAX_LATITUDE = 85.051128779806
        const val HIT_RADIUS_DP = 24.0

        fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0
        fun mercatorY(latitude: Double): Double {
            val rad = latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180.0
            return (1.0 - ln(tan(PI / 4 + rad / 2)) / PI) / 2.0
        }
        fun longitude(x: Double) = x * 360.0 - 180.0
        fun latitude(y: Double) = atan(sinh(PI * (1.0 - 2.0 * y))) * 180.0 / PI
    }
}
