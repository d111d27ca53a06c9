/*
 * Collects the view model's uiStateFlow through ActionStateFlow, skips any value equal to the one
 * before it, and passes each remaining value to ActionStateCollector.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.distinctUntilChanged
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment

internal class ActionStateCollectJob(private val fragment: LoadsDetailsBookedFragment) {

    suspend fun run() {
        ActionStateFlow(fragment.viewModel.uiStateFlow)
            .distinctUntilChanged()
            .collect(ActionStateCollector(fragment))
    }
}
