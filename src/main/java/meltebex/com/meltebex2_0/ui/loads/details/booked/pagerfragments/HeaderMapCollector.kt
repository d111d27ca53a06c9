/*
 * Forwards the liteTrackingState of each view state downstream, and HeaderFlow installs it as the
 * collector of its source.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.FlowCollector

class HeaderMapCollector(private val collector: FlowCollector<BookedLoadStopsViewModel.ViewState.LiteTrackingState>) : FlowCollector<BookedLoadStopsViewModel.ViewState> {
    override suspend fun emit(value: BookedLoadStopsViewModel.ViewState) {
        collector.emit(value.liteTrackingState)
    }
}
