package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText

/**
 * Produces the same effects as LoadUpdateFailedState: deselect, then the update failed message.
 */
object UpdateFailedRetryState :  (LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState): LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

		return setState.copy(assignments = setState.assignments +
				LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.SelectionToggle(false) +
				LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ErrorMessage(LocalizedText(R.string.load_update_failed)))
	}
}
