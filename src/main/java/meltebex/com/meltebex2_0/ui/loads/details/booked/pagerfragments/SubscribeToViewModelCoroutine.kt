/*
 * Feeds the user and load from the view model's state into the journey view model, skipping
 * consecutive states whose pair is equal.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SubscribeToViewModelCoroutine(private val journeyFragment: LoadsDetailsBookedJourneyFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val userAndLoadFlow = UserLoadFlow(journeyFragment.viewModel.uiStateFlow).distinctUntilChanged()
        // Suspends until the source flow completes or the calling coroutine is cancelled.
        userAndLoadFlow.collect(LoadUserCollector(journeyFragment))
    }
}
