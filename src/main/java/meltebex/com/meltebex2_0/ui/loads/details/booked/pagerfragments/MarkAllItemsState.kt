/*
 * Reducer that turns loading on by queuing one more effect.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

/**
 * Same effect as SelectAllItemsState: appends ShowLoading(true).
 */
object MarkAllItemsState : (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {
	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {
		// The effects list is copied with ShowLoading(true) at its end, so earlier effects keep
		// their order.
		return setState.copy(effects = setState.effects + LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ShowLoading(true) )
	}
}
