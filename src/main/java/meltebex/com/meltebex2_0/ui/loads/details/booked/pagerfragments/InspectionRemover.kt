/*
 * Reducer, bound to one inspection id, that takes the effect opening that inspection's details out
 * of a view state.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

private class InspectionRemover(private val inspectionId: String) : (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {
  override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState): LoadsDetailsBookedAssignmentViewModel.ViewState {
    // The minus operator matches by equality against a newly built effect with the same id, so
    // nothing is removed when no equal effect is present.
    return setState.copy(
        effects = setState.effects - LoadsDetailsBookedAssignmentViewModel.AssignmentEffect.OpenTrailerInspectionDetails(
            inspectionId
        )
    )
  }
}
