/*
 * Fills the drivers filter list from a fetched list of drivers, and shows or hides the drivers
 * container depending on whether any drivers came back.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import android.view.View
import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.loads.active.FilterFragment.SelectableItem
import meltebex.com.meltebex2_0.ui_xt.loads.active.FilterFragment.SelectableItemsAdapter
import timber.log.Timber

class DriversFilterHandler(private val driversAdapter: SelectableItemsAdapter, private val outer: FilterFragment) :
    (List<Driver>) -> Unit {
    override fun invoke(p1: List<Driver>) {
        if (p1.isNotEmpty()) {
            driversAdapter.setSelectableItems(
                p1.sortedBy { it.name }.mapNotNull {
                    SnackbarHelper?.run {
                        SelectableItem(
                            it.name ?: return@mapNotNull null,
                            it.id ?: return@mapNotNull null
                        )
                    }
                })
            outer.binding.driversContainer.visibility = View.VISIBLE
        } else {
            // An empty result hides the whole drivers section instead of showing an empty list.
            Timber.e("#FILTERSASSIGNMENT 0 drivers returned", p1)
            outer.binding.driversContainer.visibility = View.GONE
        }
    }
}
