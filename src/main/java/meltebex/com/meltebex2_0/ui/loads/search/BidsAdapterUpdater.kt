package meltebex.com.meltebex2_0.ui.loads.search

import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchFragment.MapResultsAdapter

/**
 * Handles updates to bids data by setting the bids in the adapter.
 *
 * @property adapter The MapResultsAdapter to update with bid data
 */
internal class BidsAdapterUpdater(private val adapter: MapResultsAdapter) : (Map<String, LoadBid>) -> Unit {

    /**
     * Each emitted map replaces the adapter's bids, keyed by string, as one whole set.
     */
    override fun invoke(bids: Map<String, LoadBid>) {
        adapter.setBids(bids)
    }
}
