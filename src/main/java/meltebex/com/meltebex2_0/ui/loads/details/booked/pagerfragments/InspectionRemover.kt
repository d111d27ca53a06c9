package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

/**
 * Drops the open-details entry for this inspection id. Removal relies on equality, so it leaves
 * state unchanged when no such entry exists.
 */
private class InspectionRemover(private val inspectionId: String) : (AssignmentViewState) -> AssignmentViewState {
  override fun invoke(setState: AssignmentViewState): AssignmentViewState {
    return setState.copy(
        openInspections = setState.openInspections - AssignmentEffect.OpenTrailerInspectionDetails(
            inspectionId
        )
    )
  }
}
