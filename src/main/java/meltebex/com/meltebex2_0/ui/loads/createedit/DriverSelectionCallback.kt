/*
 * Turns the driver IDs picked in the selection screen into assignment entries and shows the picked
 * names in the driver dropdown. Each driver's position in the selection list is handed to the
 * entry builder, the entries are sorted by priority and stored on the shared assignment info, and
 * the dropdown text is rebuilt from scratch on each change.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.api.models.PostAssignLoadRequest
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment

internal class DriverSelectionCallback(
  private val drivers: List<Driver>,
  private val assignmentInfo: LoadsCreateEditFragment.AssignmentInfo,
  private val fragment: LoadsCreateEditFragment,
  private val driverHashMap: Map<String, String?>,
  selectionType: ShippingDocTrailerDriverSelectionFragment.SelectionType,
  currentSelections: List<String>
) : ShippingDocTrailerDriverSelectionFragment.SelectionConfig(selectionType, 2, currentSelections, true, true) {

  override fun onSelectionsChanged(selections: List<String>) {
    val list = ArrayList<PostAssignLoadRequest.PostAssignLoadDriver>()
    val selectedDrivers = ArrayList<Driver>()

    // Walks the known drivers rather than the selections, so a selected ID with no matching driver
    // is dropped.
    for (driver in drivers) {
      if (selections.contains(driver.id)) {
        selectedDrivers.add(driver)
      }
    }

    for (driver in selectedDrivers) {
      // Passes each driver's position in selections, so with selections [b, a] driver b gets 0 and
      // a gets 1.
      list.add(PostAssignLoadRequest.PostAssignLoadDriver.fromDriver(driver, selections.indexOf(driver.id)))
    }

    val sorted = list.sortedWith(ByPriorityComparator())
    assignmentInfo.driver = sorted

    // Cleared first so that an empty selection leaves the dropdown blank.
    fragment.binding.driverDropdown.setText("")

    if (sorted.isNotEmpty()) {
      val s: String?
      if (sorted.size < 2) {
        s = driverHashMap[sorted.first().id]
      } else {
        val o = driverHashMap[sorted.first().id]
        val o1 = driverHashMap[sorted.last().id]
        // Only the first and last sorted entries are shown, so a third driver would not appear; a
        // name missing from the map is concatenated as the text null.
        s = o + ", " + o1
      }
      fragment.binding.driverDropdown.setText(s)
    }
  }
}
