/*
 * Reducer that writes one trailer image, or its failed download, into one side of the pre-trip or
 * post-trip inspection summary. It picks the summary by stop type, copies the chosen side with the
 * image, loading off and an error flag set when the image is null, and writes the summary back
 * into the same slot.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import logging.Logger

class TrailerImageStateUpdate(private val insType: StopType, private val imageType: TrailerSide, private val image: String?) :
    (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {

    override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {

        val error = image == null
        Logger.appLogger.log("#TRAILERIMAGE updating state for: $insType image: $imageType error: $error")

        // Any stop type other than PICKUP reads the post-trip summary.
        val trip = if (insType == StopType.PICKUP) setState.trailerInspections.preTripInspection else setState.trailerInspections.postTripInspection

        // As an expression this when must be exhaustive, so a new TrailerSide value needs its own
        // branch here; each branch replaces only one side.
        val updatedTrip = when (imageType) {
            TrailerSide.DRIVER_SIDE -> trip.copy(driver = trip.driver.copy(image = image, isLoading = false, error = image == null))
            TrailerSide.PASSENGER_SIDE-> trip.copy(passenger = trip.passenger.copy(image = image, isLoading = false, error = image == null))
            TrailerSide.FRONT -> trip.copy(front = trip.front.copy(image = image, isLoading = false, error = image == null))
            TrailerSide.BACK -> trip.copy(back = trip.back.copy(image = image, isLoading = false, error = image == null))
        }

        // Only PICKUP or DROPOFF writes back; e.g. DROPOFF, FRONT and a null image leave post-trip
        // front with no image, loading false and error true, while any other stop type changes
        // neither slot.
        return setState.copy(trailerInspections = setState.trailerInspections.copy(
                preTripInspection = if (insType  == StopType.PICKUP) updatedTrip else setState.trailerInspections.preTripInspection,
                postTripInspection = if (insType  == StopType.DROPOFF) updatedTrip else setState.trailerInspections.postTripInspection
            ))
    }
}
