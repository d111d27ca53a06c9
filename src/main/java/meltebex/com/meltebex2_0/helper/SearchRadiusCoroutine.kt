/*
 * Detaches the map view's listeners, then adds a search radius around the origin only when a
 * radius in miles is given. A null radius does only the detaching.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.searchRadiusCoroutine(
    mapView: MapView,
    searchRadiusInMiles: Int?,
    originLatLng: Point
) {

    MapLoadOverlay.detachMapListeners(mapView)

    searchRadiusInMiles?.let {
        MapLoadOverlay.addSearchRadius(
            view = mapView,
            radius = it.toDouble(),
            point = originLatLng
        )
    }

}
