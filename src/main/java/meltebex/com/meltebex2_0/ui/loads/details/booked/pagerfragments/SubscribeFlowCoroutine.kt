package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.distinctUntilChanged

class SubscribeFlowCoroutine(
    private val fragment: LoadsDetailsBookedJourneyFragment
) {
    /**
     * Suspends while the UI state flow is collected, so it only returns once that collection ends
     * or is cancelled.
     */
    suspend fun run() {
        // the mapped state flow goes through distinctUntilChanged before it is collected
        EventFlow(fragment.journeyViewModel.uiStateFlow).distinctUntilChanged()
            .collect(EventCollector(fragment))
    }
}
