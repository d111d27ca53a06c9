/*
 * Draws the open-load markers on the map. It detaches the map's existing listeners on the main
 * thread, then gathers the origin and every load's points. Each point that is not a pickup becomes
 * a GeoJSON feature carrying the properties FeatureCollector reads back. Marker setup then runs on
 * the main thread.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.MapLoadOverlay.MapPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OpenClusterDrawer(
    private val view: MapView,
    private val originLatLng: Point,
    private val orderedLoads: List<Load>,
    private val onMapPointClicked: (MapLoadOverlay.MapPoint) -> Unit
) {
    suspend operator fun invoke() {
        val map = view.getMapboxMap()
        // Detaching and marker setup both touch the map view, so they run on the main dispatcher.
        withContext(Dispatchers.Main) { MapLoadOverlay.detachMapListeners(view) }

        val features = ArrayList<Feature>()

        val point = Point.fromLngLat(originLatLng.longitude(), originLatLng.latitude())
        // The origin comes first, so the camera fit also includes it.
        val allPoints = arrayListOf(MapPoint(point))
        allPoints.addAll(MapLoadOverlay.toMapPoints(orderedLoads))

        allPoints.forEach {
            // Pickup points are left out of the features but stay in allPoints for the camera.
            if (!it.isPickup) {
                val feature = Feature.fromGeometry(it.point)
                // Property names must stay in step with FeatureCollector, which drops a feature if
                // any of these is null.
                feature.addStringProperty("load_id", it.loadId)
                feature.addBooleanProperty("is_pickup", it.isPickup)
                feature.addNumberProperty("lat", it.point.latitude())
                feature.addNumberProperty("long", it.point.longitude())
                features.add(feature)
            }
        }

        withContext(Dispatchers.Main) {
            InactiveMarkerSetup(allPoints, map, view, features, onMapPointClicked).invoke()
        }
    }
}
