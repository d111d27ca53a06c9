package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.datamanagement.StopType

/**
 * Installs freshly loaded inspections, substituting empty ones for missing trips, and marks the
 * inspections as loaded.
 */
class SetInspectionsState(private val preTripInspection: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState.InspectionsState.TripInspection?, private val postTripInspection: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState.InspectionsState.TripInspection?) :
	(LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState): LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

		val preTrip = preTripInspection ?: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState.InspectionsState.TripInspection(StopType.PICKUP)

		val postTrip = postTripInspection ?: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState.InspectionsState.TripInspection(StopType.DROPOFF)

		// Post-trip becomes ready once it has left idle or once the pre-trip has produced a
		// result, so dropoff waits on pickup.
		return setState.copy(inspections = setState.inspections.copy(isLoaded = true,
			preTrip =  preTrip,
			postTrip = postTrip.copy(isReady = (
					postTrip.status != LoadsDetailsBookedAssignmentViewModel.AssignmentViewState.InspectionsState.InspectionStatus.InspectionIdle) || (preTrip.status is LoadsDetailsBookedAssignmentViewModel.AssignmentViewState.InspectionsState.InspectionStatus.InspectionResult))))


	}
}
