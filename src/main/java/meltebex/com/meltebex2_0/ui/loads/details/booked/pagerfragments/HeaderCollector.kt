/*
 * Passes each lite tracking state it receives straight to the fragment's bindTrackingState, so
 * header binding runs in the collecting coroutine.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.FlowCollector

internal class HeaderCollector(private val fragment: LoadsDetailsBookedJourneyFragment) : FlowCollector<BookedLoadStopsViewModel.ViewState.LiteTrackingState> {
    override suspend fun emit(value: BookedLoadStopsViewModel.ViewState.LiteTrackingState) {
        fragment.bindTrackingState(value)
    }
}
