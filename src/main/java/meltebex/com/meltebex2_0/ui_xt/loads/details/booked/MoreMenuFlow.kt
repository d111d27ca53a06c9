/*
 * Builds a flow of flag pairs from a view state flow: it collects the upstream through
 * MoreMenuMapCollector into the caller's collector and emits one pair per state.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class MoreMenuFlow(private val upstream: Flow<BookedLoadDetailsViewModel.ViewState>) : Flow<Pair<Boolean, Boolean>> {

    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        upstream.collect(
            MoreMenuMapCollector(collector)
        )
    }
}
