/*
 * Exposes a view-state flow as a flow of contextual-button effect lists. Each collector starts its
 * own fresh collection of the source.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopListFlow(private val source: Flow<BookedLoadDetailsViewModel.ViewState>): Flow<List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>> {
    override suspend fun collect(collector: FlowCollector<List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>>) {
        source.collect(StopFilterCollector(collector))
    }
}
