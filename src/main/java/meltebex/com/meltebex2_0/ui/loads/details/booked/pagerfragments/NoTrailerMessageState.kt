/*
 * Reducer that queues an error message saying there is no trailer, leaving every other state field
 * unchanged.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText

object NoTrailerMessageState : (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {

		// Produces the same effect as NoTrailerState; each call adds one more message to the
		// queue.
		return setState.copy(effects = setState.effects +
				LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.ErrorMessage(LocalizedText(R.string.no_trailer)))
	}
}
