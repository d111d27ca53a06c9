/*
 * Reducer for a refreshed load: it appends a LoadChanged effect with the view model's current load
 * and a load-updated message, then copies the spinner and trailer message values from the view
 * model into the state.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText

class LoadRefreshedState(private val viewModel : LoadsDetailsBookedAssignmentViewModel) : (LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState): LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

		// View model fields are read when the reducer runs, not when it is built, so the state
		// gets the latest values; the two effects are appended in this order.
		return setState.copy(
			assignments = setState.assignments +
					LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.LoadChanged(viewModel.load) +
					LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.LoadUpdatedMessage(LocalizedText(R.string.load_updated)),
			assignmentSpinner = viewModel.assignmentSpinner,
			inspectionSpinner = viewModel.inspectionSpinner,
			trailerMessage = viewModel.trailerMessage,
			trailerSpinner = viewModel.trailerSpinner)
	}
}
