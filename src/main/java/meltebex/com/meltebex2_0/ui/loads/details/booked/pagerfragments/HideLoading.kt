package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

/**
 * Reducer that clears the inspections loading flag, keeping all other state as is.
 */
internal object HideLoading : (AssignmentViewState) -> AssignmentViewState {
  override fun invoke(setState: AssignmentViewState): AssignmentViewState {
    return setState.copy(
        inspections = setState.inspections.copy(
            isLoading = false
        )
    )
  }
}
