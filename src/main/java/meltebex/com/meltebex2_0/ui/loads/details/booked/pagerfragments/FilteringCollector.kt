/*
 * Adapts a collector of effect lists into a collector of view states, forwarding only the
 * ContextualButtonClicked effects of each state.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(private val collector: FlowCollector<List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>>) :
    FlowCollector<BookedLoadDetailsViewModel.ViewState> {
    override suspend fun emit(value: BookedLoadDetailsViewModel.ViewState) {
        // A state with no such effects still forwards an empty list, so downstream sees one
        // emission per state.
        collector.emit(value.effects.filterIsInstance<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>())
    }
}
