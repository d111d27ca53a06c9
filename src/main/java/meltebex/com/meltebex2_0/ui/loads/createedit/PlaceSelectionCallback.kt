/*
 * Applies the result of a place search to one location row. A found place fills in the address and
 * coordinates, clears the error, starts geocoding and shows the address; a null result wipes the
 * address and coordinates and rebinds the row.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.databinding.ItemLoadLocationCreateEditBinding
import meltebex.com.meltebex2_0.helper.PlaceSearchHelper.PlaceSelectionListener

internal class PlaceSelectionCallback(
  private val currentLocation: LoadsCreateEditFragment.LocationHolder,
  private val adapter: LoadsCreateEditFragment.LocationsAdapter,
  private val holder: LoadsCreateEditFragment.LocationsAdapter.LocationViewHolder,
  private val itemBinding: ItemLoadLocationCreateEditBinding
) : PlaceSelectionListener {

  override fun onLocationSelected(place: GeoPlace?) {
    if (place != null) {
      currentLocation.address = place.address
      currentLocation.lat = place.lat
      currentLocation.lon = place.lon
      // The error is cleared only when a place is found; the null branch keeps any existing error.
      currentLocation.error = null
      // Called after the fields are set, so it receives the holder with the new address and
      // coordinates.
      adapter.geocodeLocation(holder, currentLocation)
      itemBinding.locationEdit.setText(place.address)
    } else {
      currentLocation.address = null
      currentLocation.lat = null
      currentLocation.lon = null
      adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }
  }
}
