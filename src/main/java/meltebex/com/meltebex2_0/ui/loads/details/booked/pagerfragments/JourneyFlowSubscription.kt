/*
 * Collects fragment.viewModel's state stream through FilteredEffectsFlow into FirstLoadCollector
 * and drops consecutive equal values; unlike the other subscriptions it reads viewModel rather
 * than journeyViewModel.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.distinctUntilChanged

internal class JourneyFlowSubscription(private val fragment: LoadsDetailsBookedJourneyFragment) {

    suspend fun invokeSuspend(): Unit {
                FilteredEffectsFlow(fragment.viewModel.uiStateFlow)
                    .distinctUntilChanged()
                    .collect(FirstLoadCollector(fragment))
    }
}
