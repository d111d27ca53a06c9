/*
 * Reducer that asks the view to open the driver selection screen by appending an
 * OpenLoadAssignment effect carrying the selections held at construction.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment

class DriverSelectionState(private val currentSelections : ArrayList<String>) : (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {

		// Existing effects are kept and the new one goes at the end; the numeric and boolean
		// arguments are passed through unchanged.
		return setState.copy(effects = setState.effects +
				LoadsDetailsBookedAssignmentViewModel
					.AssignmentEffect.OpenLoadAssignment(ShippingDocTrailerDriverSelectionFragment.SelectionType.DRIVER,
						2, currentSelections, true, true))
	}
}
