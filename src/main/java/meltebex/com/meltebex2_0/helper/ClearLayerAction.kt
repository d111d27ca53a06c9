/*
 * A no-argument callback that reports a click at longitude 0, latitude 0 when its layer is the
 * inactive marker layer. It then marks the shared result as handled and releases the latch so a
 * waiting thread can continue.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Point
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class ClearLayerAction(
    private val layerId: String,
    private val onMapPointClicked: (MapLoadOverlay.MapPoint) -> Unit,
    private val callbackResult: Ref.BooleanRef,
    private val latch: CountDownLatch
) : () -> (Unit) {

    override fun invoke() {
        // Only this layer id sends a point; for any other layer, only the flag and latch below are
        // touched.
        if (layerId == "xt-inactive-marker-layer") {
            val point = Point.fromLngLat(0.0, 0.0)
            onMapPointClicked(MapLoadOverlay.MapPoint(point))
        }
        // The flag is set before the countdown, so the waiting thread sees true once it wakes.
        callbackResult.element = true
        latch.countDown()
    }
}
