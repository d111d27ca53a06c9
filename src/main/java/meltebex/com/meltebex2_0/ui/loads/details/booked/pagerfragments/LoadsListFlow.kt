/*
 * Projects each view state of the source onto its locations list. The result is a cold flow of
 * journey stop lists, which LoadsListSubscription deduplicates and feeds to the adapter.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadsListFlow(private val source: Flow<BookedLoadStopsViewModel.ViewState>) : Flow<List<BookedLoadStopsViewModel.ViewState.JourneyStop>> {
    override suspend fun collect(collector: FlowCollector<List<BookedLoadStopsViewModel.ViewState.JourneyStop>>) {
        source.collect(LoadsListMapCollector(collector))
    }
}
