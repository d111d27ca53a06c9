package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

class SubscribeFlowCoroutine(
    private val fragment: LoadsDetailsBookedJourneyFragment
) {
    /**
     * Suspends while the UI state flow is collected, so it only returns once that collection ends
     * or is cancelled.
     */
    suspend fun run() {
        // the mapped state flow goes through a shrunk kotlinx flow operator before it is collected
        kotlinx.coroutines.flow.d_2.b(EventFlow(fragment.getJourneyViewModel().uiStateFlow))
            .collect(EventCollector(fragment))
    }
}
