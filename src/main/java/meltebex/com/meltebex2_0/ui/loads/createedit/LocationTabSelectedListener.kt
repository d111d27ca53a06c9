/*
 * Reacts to the pickup or delivery tab on one location row. Tab 0 marks the holder as pickup and
 * tab 1 as delivery; any other position or a null tab changes nothing. After recording the type,
 * it removes the row's tab listeners and posts a rebind of that row to the location list view, so
 * the rebind runs after the current tab event has finished. Reselect and unselect events are
 * ignored.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.databinding.ItemLoadLocationCreateEditBinding
import timber.log.Timber

internal class LocationTabSelectedListener(
  private val holder: LoadsCreateEditFragment.LocationsAdapter.LocationViewHolder,
  private val currentLocation: LoadsCreateEditFragment.LocationHolder,
  private val itemBinding: ItemLoadLocationCreateEditBinding,
  private val fragment: LoadsCreateEditFragment,
  private val adapter: LoadsCreateEditFragment.LocationsAdapter
) : TabLayout.OnTabSelectedListener {

  override fun onTabReselected(tab: TabLayout.Tab?) {
  }

  // Tab selected: position 0 marks the location as pickup, position 1 as delivery
  override fun onTabSelected(tab: TabLayout.Tab?) {
    // Read here only for logging; the posted helpers read the position again when they run.
    val layoutPosition = holder.bindingAdapterPosition
    Timber.e("#TABSELECTED layoutPosition: " +
        layoutPosition + " tabPosition: " + tab?.position)
    if (tab != null && tab.position == 0) {
      currentLocation.isPickup = true
      // Clears every listener on the row's tab layout, this one included, so no further tab events
      // reach it unless a listener is added again.
      itemBinding.locationTypeContainer.clearOnTabSelectedListeners()
      // The runnable reads bindingAdapterPosition when it runs, so the rebind targets the row's
      // position at that later moment.
      fragment.binding.locationHolder.post(Runnable { LocationTabSelectedListener.scrollToPickup(adapter, holder) })
    } else if (tab != null && tab.position == 1) {
      currentLocation.isPickup = false
      itemBinding.locationTypeContainer.clearOnTabSelectedListeners()
      fragment.binding.locationHolder.post(Runnable { LocationTabSelectedListener.scrollToDelivery(adapter, holder) })
    }
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
  }

  companion object {

    private fun scrollToPickup(adapter: LoadsCreateEditFragment.LocationsAdapter, holder: LoadsCreateEditFragment.LocationsAdapter.LocationViewHolder) {
      // Both helpers only rebind the row at its current binding position; no scrolling is done
      // here.
      adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }

    private fun scrollToDelivery(adapter: LoadsCreateEditFragment.LocationsAdapter, holder: LoadsCreateEditFragment.LocationsAdapter.LocationViewHolder) {
      adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }
  }
}
