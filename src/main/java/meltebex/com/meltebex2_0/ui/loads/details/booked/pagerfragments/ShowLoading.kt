/*
 * Reducer that returns a copy of the view state with the trailer inspections loading flag set,
 * undone by HideLoading.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

internal object ShowLoading : (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {
  override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {
    return setState.copy(trailerInspections = setState.trailerInspections.copy(isLoading = true))
  }
}
