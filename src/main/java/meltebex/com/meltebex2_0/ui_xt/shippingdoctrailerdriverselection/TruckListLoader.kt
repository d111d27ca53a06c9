/*
 * Fills the recent and all truck lists from a truck list sorted by unit id, sets both sections on
 * the adapter and ends the loading state. Selected trucks go into both lists as one shared item,
 * up to maximumSelections. Trucks with stored recent ids then fill the recent list up to five.
 * Every remaining truck is appended to the all list. Inactive trucks are not filtered out.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import meltebex.com.meltebex2_0.api.models.Truck
import meltebex.com.meltebex2_0.datamanagement.TruckStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectableTruck
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.Section
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectionAdapter
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectionConfig

class TruckListLoader
    (
    private val fragment: ShippingDocTrailerDriverSelectionFragment,
    private val adapter: SelectionAdapter,
    private val recentSection: Section,
    private val allSection: Section,
    private val listener: SelectionConfig,
    private val recentItems: ArrayList<SelectableTruck>,
    private val allItems: ArrayList<SelectableTruck>
) : (List<Truck>) -> Unit {

    override fun invoke(unsorted: List<Truck>) {

        // Removes every observer that the fragment's view lifecycle owner has on the store's
        // trucks before the lists are built. Any observer registered under that owner stops
        // receiving updates.
        TruckStore.getInstance().trucks.removeObservers(fragment.viewLifecycleOwner)
        val sorted: List<Truck> = unsorted.sortedWith(TruckUnitIdComparator())

        sorted.filter {
            listener.currentSelections.contains(it.id)
        }.forEach {
            // The cap is counted against recentItems, so selections beyond maximumSelections are
            // dropped in unit-id order.
            if (listener.maximumSelections > recentItems.size) {
                // the same item is shared by both sections
                val item = SelectableTruck(it)
                recentItems.add(item)
                allItems.add(item)
            }
        }

        sorted.filter {
            AppPrefs.getRecentTruckIds().contains(it.id)
        }.forEach {
            // The five includes trucks already added as selections. Trucks already present by id
            // are skipped.
            if (recentItems.size < 5) {
                if (!recentItems.any { item ->
                        item.truck.id == it.id
                    }) {
                    recentItems.add(SelectableTruck(it))
                }
            }
        }

        sorted.forEach {
            // A selected truck keeps its shared item here. A truck that is only recent gets a
            // second, separate item.
            if (!allItems.any { item ->
                    item.truck.id == it.id
                }) {
                allItems.add(SelectableTruck(it))
            }
        }

        // This is called once, after both lists are complete.
        adapter.setSections(listOf(recentSection, allSection))
        fragment.setLoading(false)
    }
}
