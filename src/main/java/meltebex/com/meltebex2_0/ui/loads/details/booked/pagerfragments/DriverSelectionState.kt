package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment

/**
 * Queues a request to open driver selection with the current selections preselected.
 */
class DriverSelectionState(private val currentSelections : ArrayList<String>) : (LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState): LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

		// The 2 is passed through as given; its meaning lies with the selection request.
		return setState.copy(assignments = setState.assignments +
				LoadsDetailsBookedAssignmentViewModel
					.AssignmentEffect.DriverSelectionRequest(ShippingDocTrailerDriverSelectionFragment.SelectionType.DRIVER,
						2, currentSelections, true, true))
	}
}
