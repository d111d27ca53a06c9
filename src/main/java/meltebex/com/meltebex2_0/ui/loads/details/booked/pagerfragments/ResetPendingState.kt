package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

/**
 * Reducer that clears both inspection flags while keeping every other field of the state
 * unchanged.
 */
internal object ResetPendingState :
    (LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) -> LoadsDetailsBookedAssignmentViewModel.AssignmentViewState {
    override fun invoke(state: LoadsDetailsBookedAssignmentViewModel.AssignmentViewState) =
        state.copy(
            inspections = LoadsDetailsBookedAssignmentViewModel.AssignmentViewState.InspectionsState(false, false)
        )
}
