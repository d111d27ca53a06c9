/*
 * Logs each map state under the #MVIDIFF tag and forwards it to the fragment's forwardMapRender;
 * inside DrawLoadCollectJob it receives map states only after consecutive duplicates are dropped.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class DrawLoadCollector(private val fragment: LoadsDetailsBookedFragment) : FlowCollector<BookedLoadDetailsViewModel.MapState> {

    override suspend fun emit(mapState: BookedLoadDetailsViewModel.MapState) {
        Logger.log("#MVIDIFF updating draw load: $mapState")

        fragment.forwardMapRender(mapState)
    }
}
