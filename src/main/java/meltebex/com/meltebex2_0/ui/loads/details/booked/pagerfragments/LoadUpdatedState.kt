/*
 * Reducer for an updated load: it appends LoadChanged with the view model's current load and a
 * load-updated message, then copies spinners and the trailer message from the view model.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText

class LoadUpdatedState(private val viewModel: LoadsDetailsBookedAssignmentViewModel) :
	(LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

	override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState): LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {

		// All view model values are read at invoke time, so a reducer built earlier still reflects
		// the latest load and spinners; the effects keep the order LoadChanged, then the message.
		return setState.copy(

			assignments = setState.assignments +
					LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.LoadChanged(viewModel.load) +
					LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.LoadUpdatedMessage(LocalizedText(R.string.load_updated)),
			assignmentSpinner = viewModel.assignmentSpinner,
			inspectionSpinner = viewModel.inspectionSpinner,
			trailerMessage = viewModel.trailerMessage,
			trailerSpinner = viewModel.trailerSpinner
		)
	}
}
