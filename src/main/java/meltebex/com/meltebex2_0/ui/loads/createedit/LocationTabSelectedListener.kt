package meltebex.com.meltebex2_0.ui.loads.createedit

import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.databinding.ItemLoadLocationCreateEditBinding
import sg.a_2

/**
 * Switches a row between pickup and delivery when its tab changes, then refreshes that row.
 */
internal class LocationTabSelectedListener(
  private val holder: LoadsCreateEditFragment.LocationsAdapter.LocationViewHolder,
  private val currentLocation: LoadsCreateEditFragment.LocationHolder,
  private val itemBinding: ItemLoadLocationCreateEditBinding,
  private val fragment: LoadsCreateEditFragment,
  private val adapter: LoadsCreateEditFragment.LocationsAdapter
) : TabLayout.d_2 {

  override fun a(tab: TabLayout.f_2?) {
  }

  // Tab selected: position 0 marks the location as pickup, position 1 as delivery
  override fun b(tab: TabLayout.f_2?) {
    // The row's position is read when the tab changes, because rows can move after a reorder.
    val layoutPosition = holder.j()
    a_2.a.c("#TABSELECTED layoutPosition: " +
        layoutPosition + " tabPosition: " + tab?.h())
    if (tab != null && tab.h() == 0) {
      currentLocation.pickup = true
      itemBinding.locationTypeContainer.s()
      // The refresh is posted so it runs after this callback returns, not while the tab change is
      // still in progress.
      fragment.binding.locationHolder.post(Runnable { LocationTabSelectedListener.scrollToPickup(adapter, holder) })
    } else if (tab != null && tab.h() == 1) {
      currentLocation.pickup = false
      itemBinding.locationTypeContainer.s()
      fragment.binding.locationHolder.post(Runnable { LocationTabSelectedListener.scrollToDelivery(adapter, holder) })
    }
  }

  override fun c(tab: TabLayout.f_2?) {
  }

  /**
   * Both helpers refresh the same row; the separate names only mark which tab was chosen.
   */
  companion object {

    private fun scrollToPickup(adapter: LoadsCreateEditFragment.LocationsAdapter, holder: LoadsCreateEditFragment.LocationsAdapter.LocationViewHolder) {
      adapter.k(holder.j())
    }

    private fun scrollToDelivery(adapter: LoadsCreateEditFragment.LocationsAdapter, holder: LoadsCreateEditFragment.LocationsAdapter.LocationViewHolder) {
      adapter.k(holder.j())
    }
  }
}
