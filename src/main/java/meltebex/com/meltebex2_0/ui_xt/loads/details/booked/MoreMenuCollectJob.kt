/*
 * Collects uiStateFlow as flag pairs and drops a pair equal to the previous one, so (true,false),
 * (true,false), (false,false) reaches MoreMenuCollector twice.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.distinctUntilChanged
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment

internal class MoreMenuCollectJob(private val fragment: LoadsDetailsBookedFragment) {

    suspend fun run() {
        MoreMenuFlow(fragment.viewModel.uiStateFlow)
            .distinctUntilChanged()
            .collect(MoreMenuCollector(fragment))
    }
}
