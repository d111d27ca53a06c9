/*
 * Handles the truck selection screen's result by showing the first selected truck's label in the
 * dropdown and storing its ID on the shared assignment info.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment

internal class TruckSelectionCallback(
  private val fragment: LoadsCreateEditFragment,
  private val truckHashMap: Map<String, String?>,
  private val assignmentInfo: LoadsCreateEditFragment.AssignmentInfo,
  selectionType: ShippingDocTrailerDriverSelectionFragment.SelectionType,
  currentSelections: List<String>
) : ShippingDocTrailerDriverSelectionFragment.SelectionConfig(selectionType, 1, currentSelections, true) {

  override fun onSelectionsChanged(selections: List<String>) {
    // Cleared first so that an empty selection leaves the field blank.
    fragment.binding.truckDropdown.setText("")
    if (selections.isNotEmpty()) {
      // An ID missing from the map yields null, which a TextView shows as empty.
      fragment.binding.truckDropdown.setText(truckHashMap[selections.first()])
    }
    // firstOrNull stores null when nothing is selected, clearing the truck assignment.
    assignmentInfo.truckId = selections.firstOrNull()
  }
}
