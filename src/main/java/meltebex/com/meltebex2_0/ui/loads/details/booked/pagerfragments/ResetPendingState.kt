/*
 * A state reducer that swaps the view state's trailer inspections for a new
 * InspectionsContainer(false, false) and keeps every other field through copy.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

internal object ResetPendingState :
    (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {
    override fun invoke(state: LoadsDetailsBookedAssignmentViewModel.ViewState) =
        state.copy(
            trailerInspections = LoadsDetailsBookedAssignmentViewModel.ViewState.InspectionsContainer(false, false)
        )
}
