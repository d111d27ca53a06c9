/*
 * Draws the inactive load markers on a Mapbox map and routes taps on them to a callback. invoke
 * first fits the camera to every point, then waits for the style and adds a marker image, a
 * GeoJSON source built from the features, and a symbol layer. Any earlier layer and source with
 * the same ids are removed first, so calling this again replaces the markers instead of adding a
 * second set. The click listener is kept in the view's tag, which lets each draw remove the
 * listener left by the previous one.
 */
package meltebex.com.meltebex2_0.helper

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.MapLoadOverlay.MapPadding
import meltebex.com.meltebex2_0.helper.MapLoadOverlay.MapPoint
import meltebex.com.meltebex2_0.helper.MapLoadOverlay.OpenClusterSourceBuilder

internal class InactiveMarkerSetup(
    private val allPoints: ArrayList<MapPoint>,
    private val map: MapboxMap,
    private val view: MapView,
    private val features: ArrayList<Feature>,
    private val onMapPointClicked: (MapLoadOverlay.MapPoint) -> Unit
) {
    suspend operator fun invoke() {
        val points = allPoints.map { it.point }
        // The camera covers allPoints, which can include points that get no feature; the 250
        // bottom padding keeps markers clear of the lower edge.
        MapLoadOverlay.moveCameraToPoints(points, map, MapPadding(bottom = 250))
        map.getStyle { style -> addInactiveMarkers(view, map, features, onMapPointClicked, style) }
    }

    private fun addInactiveMarkers(
        view: MapView,
        map: MapboxMap,
        features: ArrayList<Feature>,
        onMapPointClicked: (MapPoint) -> Unit,
        style: Style
    ) {
        val drawable = AppCompatResources.getDrawable(App.appContext(), R.drawable.ic_load_map_neutral)
        // Throws if the drawable can't be loaded, because of the non-null assertion.
        style.addImage("xt-inactive-marker-image", drawable!!.toBitmap())
        // The layer goes before the source because the layer refers to the source; adding a source
        // whose id is still present would fail.
        style.removeStyleLayer("xt-inactive-marker-layer")
        style.removeStyleSource("xt-inactive-marker-source")
        style.addSource(
            geoJsonSource(
                "xt-inactive-marker-source",
                OpenClusterSourceBuilder(features)
            )
        )

        val layer = symbolLayer("xt-inactive-marker-layer", "xt-inactive-marker-source") {
            iconImage("xt-inactive-marker-image")
            iconAnchor(IconAnchor.BOTTOM)
            // Overlap and ignore-placement together keep every marker visible, even where icons
            // collide.
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
        }

        // When the delivery marker layer exists, these markers go beneath it so delivery markers
        // are drawn on top; otherwise the layer is simply added.
        if (style.getLayer("xt-delivery-marker-layer") == null) style.addLayer(layer)
        else style.addLayerBelow(layer, "xt-delivery-marker-layer")

        // The view's tag holds the click listener registered by the previous draw
        val tagClickListener = view.tag as? OnMapClickListener
        tagClickListener?.let { map.removeOnMapClickListener(it) }
        val clickListener = OnMapClickListener { point -> onInactiveMarkerClick(map, onMapPointClicked, point) }
        // This overwrites anything else stored in the view's tag.
        view.tag = clickListener
        map.addOnMapClickListener(clickListener)
    }

    private fun onInactiveMarkerClick(map: MapboxMap,
                                      onMapPointClicked: (MapPoint) -> Unit,
                                      point: Point): Boolean {
        // The Boolean goes back to Mapbox's click listener, where true marks the click as
        // consumed.
        return MapLoadOverlay.queryFeatureAt(map, point, "xt-inactive-marker-layer", onMapPointClicked)
    }
}
