/*
 * Cold flow that projects each view state from the source onto its liteTrackingState; each collect
 * starts a fresh collection of the source.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeaderFlow(private val source: Flow<BookedLoadStopsViewModel.ViewState>) : Flow<BookedLoadStopsViewModel.ViewState.LiteTrackingState> {
    override suspend fun collect(collector: FlowCollector<BookedLoadStopsViewModel.ViewState.LiteTrackingState>) {
        source.collect(HeaderMapCollector(collector))
    }
}
