/*
 * Fills the recent and all driver lists from a fetched driver list, sets both sections on the
 * adapter and ends the loading state. Drivers are sorted by name first. Currently selected drivers
 * go into both lists as one shared item, up to maximumSelections. Drivers with stored recent ids
 * then fill the recent list up to five. Every driver not yet listed is appended to the all list.
 * Both item lists are mutated in place, and the sections are handed to the adapter only after all
 * three passes.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectableItem
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.Section
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectionAdapter
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment.SelectionConfig

class DriverListLoader(
    private val adapter: SelectionAdapter,
    private val recentSection: Section,
    private val allSection: Section,
    private val fragment: ShippingDocTrailerDriverSelectionFragment,
    private val listener: SelectionConfig,
    private val recentItems: ArrayList<SelectableItem>,
    private val allItems: ArrayList<SelectableItem>
) : (List<Driver>) -> Unit {


    override fun invoke(unfiltered: List<Driver>) {
        val sorted: List<Driver> = unfiltered.sortedWith(DriverNameComparator())

        sorted.filter {
            listener.currentSelections.contains(it.id)
        }.forEach {
            // The cap is counted against recentItems. For example, with a maximum of 1 and two
            // selected ids, only the first in name order is added.
            if (listener.maximumSelections > recentItems.size) {
                val driverName = it.name ?: fragment.getString(R.string.unknown_driver)
                val uuid = it.id
                // the same item is shared by both sections
                val item = SelectableItem(driverName, uuid)
                recentItems.add(item)
                allItems.add(item)
            }
        }

        sorted.filter {
            AppPrefs.getRecentDriverIds().contains(it.id)
        }.forEach {
            // The five includes the selected drivers already added. With 2 selected, at most 3
            // recent drivers are added. With 5 or more selected, none are added.
            if (recentItems.size < 5) {
                // This skips drivers already placed by the selection pass, matching saveableId
                // against the driver id.
                if (recentItems.isEmpty() || !recentItems.any { item: SelectableItem -> item.saveableId == it.id }) {
                    fragment.run {
                        recentItems.add(
                            SelectableItem(
                                displayName = it.name ?: getString(R.string.unknown),
                                saveableId = it.id
                            )
                        )
                    }
                }
            }
        }

        sorted.forEach {
            // Selected drivers keep their shared item and are not duplicated. A driver that is
            // only recent gets a separate item here, distinct from its recent-list item.
            if (allItems.isEmpty() || !allItems.any { item: SelectableItem -> item.saveableId == it.id }) {
                fragment.run {
                    allItems.add(
                        SelectableItem(
                            displayName = it.name ?: getString(R.string.unknown_driver),
                            saveableId = it.id
                        )
                    )
                }
            }
        }
        // This is called once, after both lists are complete.
        adapter.setSections(listOf(recentSection, allSection))
        fragment.setLoading(false)
    }
}
