/*
 * Forwards only the effects list of each incoming view state to the wrapped collector, suspending
 * until that collector returns.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.FlowCollector

class EventMapCollector(private val collector: FlowCollector<List<BookedLoadStopsViewModel.Effect>>) : FlowCollector<BookedLoadStopsViewModel.ViewState> {
    override suspend fun emit(value: BookedLoadStopsViewModel.ViewState) {
        collector.emit(value.effects)
    }
}
