/*
 * Collects the view model's uiStateFlow as map states, skips a map state equal to the one before
 * it, and hands each remaining one to DrawLoadCollector.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.distinctUntilChanged
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment

internal class DrawLoadCollectJob(private val fragment: LoadsDetailsBookedFragment) {

    suspend fun run() {
        DrawLoadFlow(fragment.viewModel.uiStateFlow)
            .distinctUntilChanged()
            .collect(DrawLoadCollector(fragment))
    }
}
