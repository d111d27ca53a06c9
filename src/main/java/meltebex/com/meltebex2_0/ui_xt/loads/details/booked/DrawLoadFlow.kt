/*
 * Turns a view state flow into a map state flow: each collect call starts one upstream collection
 * that passes every state through DrawLoadMapCollector to the caller's collector.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class DrawLoadFlow(private val upstream: Flow<BookedLoadDetailsViewModel.ViewState>) : Flow<BookedLoadDetailsViewModel.MapState> {

    override suspend fun collect(collector: FlowCollector<BookedLoadDetailsViewModel.MapState>) {
        upstream.collect(
            DrawLoadMapCollector(collector)
        )
    }
}
