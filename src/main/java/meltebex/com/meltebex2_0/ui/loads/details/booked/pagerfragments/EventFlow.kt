/*
 * Cold flow that projects each view state of the source onto its effects list, starting a new
 * collection of the source each time it is collected.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlow(private val source: Flow<BookedLoadStopsViewModel.ViewState>) : Flow<List<BookedLoadStopsViewModel.Effect>> {
    override suspend fun collect(collector: FlowCollector<List<BookedLoadStopsViewModel.Effect>>) {
        source.collect(EventMapCollector(collector))
    }
}
