/*
 * Keeps the stops adapter in step with journeyViewModel's state. Each state's locations are
 * compared with the previous ones, and only changed lists reach LoadsListCollector, until the
 * stream ends or the coroutine is cancelled.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.distinctUntilChanged

internal class LoadsListSubscription(private val fragment: LoadsDetailsBookedJourneyFragment, private val loadAdapter: LoadsDetailsBookedJourneyFragment.StopsAdapter) {
    suspend fun invokeSuspend(): Unit {
                LoadsListFlow(fragment.journeyViewModel.uiStateFlow)
                    .distinctUntilChanged()
                    .collect(
                        LoadsListCollector(loadAdapter, fragment)
                    )
    }
}
