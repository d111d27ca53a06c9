package meltebex.com.meltebex2_0.ui.loads.search

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchFragment.MapResultsAdapter

/**
 * A functional interface implementation that updates the MapResultsAdapter with a new list of Load items.
 *
 * @property adapter The MapResultsAdapter to be updated with the new load data
 */
internal class LoadsAdapterUpdater(private val adapter: MapResultsAdapter) : (List<Load>) -> Unit {

    /**
     * Each emission hands the adapter the whole list of offers rather than a change to merge.
     */
    override fun invoke(loads: List<Load>) {
        adapter.setOffers(loads)
    }
}
