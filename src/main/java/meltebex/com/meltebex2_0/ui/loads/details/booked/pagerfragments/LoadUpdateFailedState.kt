package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText

/**
 * Failure reducer: deselects items and queues an error message, in that order.
 */
object LoadUpdateFailedState : (LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState): LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

		return setState.copy(assignments = setState.assignments +
				LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.SelectionToggle(false) +
				LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ErrorMessage(LocalizedText(R.string.load_update_failed)))
	}
}
