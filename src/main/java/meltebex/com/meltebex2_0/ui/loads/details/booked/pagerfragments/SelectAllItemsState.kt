package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

/**
 * Appends a SelectionToggle(true) effect; the toggle stays queued until removed elsewhere.
 */
object SelectAllItemsState : (LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState): LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

		return setState.copy(assignments = setState.assignments + LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.SelectionToggle(true))
	}
}
