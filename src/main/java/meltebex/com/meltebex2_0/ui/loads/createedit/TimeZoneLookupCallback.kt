/*
 * Stores a picked appointment time and its time zone on a location, then asks the adapter to
 * reorder the locations.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import meltebex.com.meltebex2_0.helper.DateTimePickers.DateSelectionCallback

internal class TimeZoneLookupCallback(
  private val currentLocation: LoadsCreateEditFragment.LocationHolder,
  private val adapter: LoadsCreateEditFragment.LocationsAdapter,
  private val holder: LoadsCreateEditFragment.LocationsAdapter.LocationViewHolder
) : DateSelectionCallback {

  override fun onDateSelected(l: Long, timezone: String) {
    currentLocation.appointmentStart = l
    currentLocation.timezone = timezone
    // When reorderLocations returns true, no refresh of this row is requested here; otherwise only
    // this row is rebound.
    if (!adapter.reorderLocations()) {
      adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }
  }
}
