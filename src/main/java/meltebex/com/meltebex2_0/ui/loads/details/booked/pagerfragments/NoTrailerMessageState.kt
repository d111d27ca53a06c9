package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText

/**
 * Same effect as NoTrailerState: appends the no trailer error message.
 */
object NoTrailerMessageState : (LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState): LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

		return setState.copy(assignments = setState.assignments +
				LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ErrorMessage(LocalizedText(R.string.no_trailer)))
	}
}
