/*
 * Failure reducer used on the retry path; it appends to the effects queue without clearing
 * anything queued before.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText

/**
 * Produces the same effects as LoadUpdateFailedState: loading off, then the update failed message.
 */
object UpdateFailedRetryState :  (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {

		// Loading-off comes first in the queue, then the message, so the indicator is told to stop
		// before the error appears.
		return setState.copy(effects = setState.effects +
				LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ShowLoading(false) +
				LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ErrorMessage(LocalizedText(R.string.load_update_failed)))
	}
}
