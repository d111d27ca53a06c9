/*
 * Fills the trucks filter list from a fetched list of trucks, and shows or hides the trucks
 * container depending on whether any trucks came back.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import android.view.View
import meltebex.com.meltebex2_0.api.models.Truck
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.loads.active.FilterFragment.SelectableItem
import meltebex.com.meltebex2_0.ui_xt.loads.active.FilterFragment.SelectableItemsAdapter
import timber.log.Timber

class TrucksFilterHandler(
    private val trucksAdapter: SelectableItemsAdapter,
    private val outer: FilterFragment
) : (List<Truck>) -> Unit {
    override fun invoke(p1: List<Truck>) {
        if (p1.isNotEmpty()) {
            trucksAdapter.setSelectableItems(
                p1.sortedBy { it.unitId }.mapNotNull {
                    SnackbarHelper?.run {
                        SelectableItem(
                            it.unitId ?: return@mapNotNull null,
                            it.id ?: return@mapNotNull null
                        )
                    }
                })
            outer.binding.trucksContainer.visibility = View.VISIBLE
        } else {
            // An empty result hides the whole trucks section instead of showing an empty list.
            Timber.e("#FILTERSASSIGNMENT 0 trucks returned", p1)
            outer.binding.trucksContainer.visibility = View.GONE
        }
    }
}
