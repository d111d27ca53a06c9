/*
 * Handles a clicked map feature by reading its load id, pickup flag and coordinates, and passing
 * them on as a MapPoint only when all four are present. Whether or not it reports a point, it
 * marks the shared result true and releases the latch so a waiting caller can continue.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class FeatureCollector(
    private val callbackResult: Ref.BooleanRef,
    private val latch: CountDownLatch,
    private val onMapPointClicked: (MapLoadOverlay.MapPoint) -> Unit
) : (Feature) -> Unit {
    override fun invoke(clickedFeature: Feature) {
        val feature = clickedFeature
        // These property names match the ones OpenClusterDrawer writes onto each marker feature.
        val loadId = feature.getStringProperty("load_id")
        val isPickup = feature.getBooleanProperty("is_pickup")
        val lat = feature.getNumberProperty("lat")
        val long = feature.getNumberProperty("long")
        if (loadId != null && isPickup != null && lat != null && long != null) {
            // Point.fromLngLat takes longitude first, so "long" comes before "lat".
            val point = Point.fromLngLat(long.toDouble(), lat.toDouble())
            onMapPointClicked(MapLoadOverlay.MapPoint(point, isPickup, loadId))
        }
        callbackResult.element = true
        latch.countDown()
    }
}
