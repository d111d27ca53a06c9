/*
 * Handles the trailer selection screen's result: it shows the first selected trailer's label in
 * the dropdown, stores that trailer's ID on the shared assignment info and asks the view model to
 * load trailers again.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment

internal class TrailerSelectionCallback(
  private val fragment: LoadsCreateEditFragment,
  private val trailerHashMap: Map<String, String?>,
  private val assignmentInfo: LoadsCreateEditFragment.AssignmentInfo,
  selectionType: ShippingDocTrailerDriverSelectionFragment.SelectionType,
  currentSelections: List<String>
) : ShippingDocTrailerDriverSelectionFragment.SelectionConfig(selectionType, 1, currentSelections, true) {

  override fun onSelectionsChanged(selections: List<String>) {
    // Cleared first so that an empty selection leaves the field blank.
    fragment.binding.trailerDropdown.setText("")
    if (selections.isNotEmpty()) {
      // Only the first ID is used; an ID missing from the map yields null, which a TextView shows
      // as empty.
      fragment.binding.trailerDropdown.setText(trailerHashMap[selections.first()])
    }
    // firstOrNull stores null when nothing is selected, clearing the trailer assignment.
    assignmentInfo.trailerId = selections.firstOrNull()
    fragment.viewModel.loadTrailers()
  }
}
