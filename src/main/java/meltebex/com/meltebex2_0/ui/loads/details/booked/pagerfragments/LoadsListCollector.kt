/*
 * Pushes each emitted list of journey stops into the stops adapter.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.FlowCollector

internal class LoadsListCollector(private val loadAdapter: LoadsDetailsBookedJourneyFragment.StopsAdapter, private val fragment: LoadsDetailsBookedJourneyFragment) : FlowCollector<List<BookedLoadStopsViewModel.ViewState.JourneyStop>> {
    override suspend fun emit(value: List<BookedLoadStopsViewModel.ViewState.JourneyStop>) {
        // The contact number comes from journeyViewModel's current state at emit time, not from
        // the emitted list. Because LoadsListSubscription deduplicates on locations, a change in
        // the contact number alone does not refresh the adapter.
        loadAdapter.setStops(value, fragment.journeyViewModel.currentState.contactNumber)
    }
}
