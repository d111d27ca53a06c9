package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

/**
 * Same effect as SelectAllItemsState: appends SelectionToggle(true).
 */
object MarkAllItemsState : (LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {
	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState): LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {
		return setState.copy(assignments = setState.assignments + LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.SelectionToggle(true) )
	}
}
