/*
 * Derives a flow of button containers from a view state flow: each collect call starts one
 * upstream collection that maps every state through ContextualButtonsMapCollector into the
 * caller's collector.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class ContextualButtonsFlow(private val upstream: Flow<BookedLoadDetailsViewModel.ViewState>) : Flow<BookedLoadDetailsViewModel.ContextualButtonContainer?> {

    override suspend fun collect(collector: FlowCollector<BookedLoadDetailsViewModel.ContextualButtonContainer?>) {
        upstream.collect(
            ContextualButtonsMapCollector(collector)
        )
    }
}
