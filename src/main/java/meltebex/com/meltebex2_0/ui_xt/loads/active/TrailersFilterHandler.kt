/*
 * Fills the trailers filter list from a fetched list of trailers, and shows or hides the trailers
 * container depending on whether any trailers came back.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import android.view.View
import meltebex.com.meltebex2_0.api.models.Trailer
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.loads.active.FilterFragment.SelectableItem
import meltebex.com.meltebex2_0.ui_xt.loads.active.FilterFragment.SelectableItemsAdapter
import timber.log.Timber

class TrailersFilterHandler(
    private val trailerAdapter: SelectableItemsAdapter,
    private val outer: FilterFragment
) : (ArrayList<Trailer>) -> Unit {
    override fun invoke(p1: ArrayList<Trailer>) {
        if (p1.isNotEmpty()) {
            trailerAdapter.setSelectableItems(
                p1.sortedBy { it.trailerNumber }.mapNotNull {
                    SnackbarHelper?.run {
                        SelectableItem(
                            it.trailerNumber ?: return@mapNotNull null,
                            it.id ?: return@mapNotNull null
                        )
                    }
                })
            outer.binding.trailersContainer.visibility = View.VISIBLE
        } else {
            // An empty result hides the whole trailers section instead of showing an empty list.
            Timber.e("#FILTERSASSIGNMENT 0 trailers returned", p1)
            outer.binding.trailersContainer.visibility = View.GONE
        }
    }
}
