/*
 * Reducer that turns a last-load-location response into the map's truck location point.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import app.model.GetLastLoadLocationResponse
import com.mapbox.geojson.Point
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

class SetLastLocation(private val response: GetLastLoadLocationResponse) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState {

        // If data or the location entry is null, truckLocation becomes null and replaces any
        // earlier point. Point.fromLngLat takes the longitude first.
        val point = response.data
            ?.getLastLoadLocationByLoadId
            ?.let {
                Point.fromLngLat(it.gpsLon, it.gpsLat)
            }

        return state.copy(
            mapState = state.mapState.copy(truckLocation = point),
        )
    }
}
