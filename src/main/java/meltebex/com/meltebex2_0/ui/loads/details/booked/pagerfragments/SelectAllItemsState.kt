/*
 * Reducer that turns loading on by adding one effect to the queue.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

/**
 * Appends a ShowLoading(true) effect; it stays queued until removed elsewhere.
 */
object SelectAllItemsState : (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {

		// The existing effects stay in order, with ShowLoading(true) added last.
		return setState.copy(effects = setState.effects + LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ShowLoading(true))
	}
}
