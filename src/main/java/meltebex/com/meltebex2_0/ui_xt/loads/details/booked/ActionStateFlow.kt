package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

/**
 * A cold flow of the pending effects of each view state, without the contextual button clicks,
 * which the buttons pipeline handles.
 */
internal class ActionStateFlow(private val upstream: Flow<BookedLoadDetailsViewModel.ViewState>) : Flow<List<BookedLoadDetailsViewModel.Effect>> {

    /**
     * Each upstream state gives one list, possibly empty, so the collector sees every state. The
     * filter keeps the other effects in their order.
     */
    override suspend fun collect(collector: FlowCollector<List<BookedLoadDetailsViewModel.Effect>>) {
        upstream.collect { state ->
            collector.emit(state.effects.filter { it !is BookedLoadDetailsViewModel.Effect.ContextualButtonClicked })
        }
    }
}
