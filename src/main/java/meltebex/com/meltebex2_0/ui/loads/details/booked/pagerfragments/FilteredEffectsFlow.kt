/*
 * Turns a flow of view states into a flow of their ContextualButtonClicked effect lists by
 * wrapping each downstream collector in a FilteringCollector.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredEffectsFlow(private val upstream: Flow<BookedLoadDetailsViewModel.ViewState>) :
    Flow<List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>> {
    /**
     * The flow is cold: upstream is collected anew on each collect call, and every upstream state
     * yields one list, which may be empty.
     */
    override suspend fun collect(collector: FlowCollector<List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>>) {
        upstream.collect(
            FilteringCollector(
                collector
            )
        )
    }
}
