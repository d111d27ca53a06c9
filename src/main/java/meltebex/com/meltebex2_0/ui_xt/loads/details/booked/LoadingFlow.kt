/*
 * Exposes the loading flag of each view state as a Boolean flow by collecting the upstream through
 * LoadingMapCollector into the caller's collector.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class LoadingFlow(private val upstream: Flow<BookedLoadDetailsViewModel.ViewState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            LoadingMapCollector(collector)
        )
    }
}
