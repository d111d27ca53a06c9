/*
 * Collects the view model's uiStateFlow as button containers, drops a container equal to the
 * previous one, and forwards each remaining container to ContextualButtonsCollector for the
 * fragment.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.distinctUntilChanged
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment

internal class ContextualButtonsCollectJob(private val fragment: LoadsDetailsBookedFragment) {

    suspend fun run() {
        ContextualButtonsFlow(fragment.viewModel.uiStateFlow)
            .distinctUntilChanged()
            .collect(ContextualButtonsCollector(fragment))
    }
}
