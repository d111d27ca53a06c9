/*
 * Downstream adapter for LoadsListFlow: it reduces each incoming view state to its locations and
 * emits them on, suspending until the wrapped collector returns.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.FlowCollector

class LoadsListMapCollector(private val collector: FlowCollector<List<BookedLoadStopsViewModel.ViewState.JourneyStop>>) : FlowCollector<BookedLoadStopsViewModel.ViewState> {
    override suspend fun emit(value: BookedLoadStopsViewModel.ViewState) {
        collector.emit(value.locations)
    }
}
