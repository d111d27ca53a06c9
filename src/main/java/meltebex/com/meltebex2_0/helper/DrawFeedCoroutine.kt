/*
 * Redraws the load feed on the map and frames it. When the style is ready, the feed's GeoJSON
 * source and symbol layer are rebuilt from the given features. Separately, the camera is moved to
 * fit the bound points with padding.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.drawFeedCoroutine(
    map: MapboxMap,
    bounds: ArrayList<Point>,
    features: ArrayList<Feature>
) {
    // load symbol image aka callout
    map.getStyle {
        refreshFeedLayer(features, it)
    }

    // camera position
    MapLoadOverlay
        .moveCameraToPoints(
            bounds, map,
            MapLoadOverlay.MapPadding(
                70, 70, 70,
                100
            )
        )

}

private fun refreshFeedLayer(features: ArrayList<Feature>, style: Style) {

    val sourceId = "xt-load-feed-map-source"
    val layerId = "xt-load-feed-map-layer"

    // The layer goes first because it references the source. Rebuilding both under fixed ids makes
    // each call replace the feed instead of stacking copies.
    style.removeStyleLayer(layerId)
    style.removeStyleSource(sourceId)

    style.addSource(
        geoJsonSource(sourceId, FeedSourceBuilder(features))
    )

    style.addLayer(
        symbolLayer(layerId, sourceId, FeedLayerBuilder)
    )
}
