/*
 * Reducer that takes a view state and returns a copy with the trailer inspections loading flag
 * cleared, the counterpart of ShowLoading.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

internal object HideLoading : (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {
  override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {
    // Both copy calls keep every other field unchanged.
    return setState.copy(
        trailerInspections = setState.trailerInspections.copy(
            isLoading = false
        )
    )
  }
}
