package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

/**
 * Reducer that flags inspections as loading, leaving every other field untouched.
 */
internal object ShowLoading : (AssignmentViewState) -> AssignmentViewState {
  override fun invoke(setState: AssignmentViewState): AssignmentViewState {
    return setState.copy(inspections = setState.inspections.copy(isLoading = true))
  }
}
