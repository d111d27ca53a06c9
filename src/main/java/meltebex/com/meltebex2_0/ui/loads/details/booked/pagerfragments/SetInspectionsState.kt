/*
 * Reducer that stores loaded pre-trip and post-trip inspection summaries, substitutes default
 * pickup or dropoff summaries for nulls, clears the inspections loading flag and decides whether
 * post-trip can be used.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.datamanagement.StopType

class SetInspectionsState(private val preTripInspection: LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionSummary?, private val postTripInspection: LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionSummary?) :
	(LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {

		// A missing summary becomes a default one for its stop type, so the state never holds null
		// here.
		val preTrip = preTripInspection ?: LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionSummary(StopType.PICKUP)

		val postTrip = postTripInspection ?: LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionSummary(StopType.DROPOFF)

		// Post-trip is enabled if it has left InspectionIdle or pre-trip is COMPLETE; e.g. idle
		// post-trip with complete pre-trip is enabled, while both idle leaves it disabled.
		return setState.copy(trailerInspections = setState.trailerInspections.copy(isLoading = false,
			preTripInspection =  preTrip,
			postTripInspection = postTrip.copy(isEnabled = (
					postTrip.state != LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.InspectionIdle) || (preTrip.state is LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer.InspectionStatus.COMPLETE))))


	}
}
