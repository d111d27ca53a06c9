// Stand-ins for value types of the Mapbox Maps SDK (com.mapbox.maps), which is not served: camera
// options and state, insets, screen coordinates, bounds, rendered-query types, style object info and
// style images. Plain stand-ins holding what they are given.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

/**
 * Unlike the SDK's CameraOptions, this stub has no anchor, so a camera here is set only by center,
 * padding, zoom, bearing and pitch.
 */
class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?
) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double
)

fun CameraState.toCameraOptions(): CameraOptions = CameraOptions.Builder()
    .center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).build()

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

data class CoordinateBounds(val southwest: Point, val northeast: Point)

data class RenderedQueryOptions(val layerIds: List<String>?, val filter: Any?)

data class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?)

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, List<QueriedFeature>>)
}

data class StyleObjectInfo(val id: String, val type: String)

class Image(val width: Int, val height: Int)
