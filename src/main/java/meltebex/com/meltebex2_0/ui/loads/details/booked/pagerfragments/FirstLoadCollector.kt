/*
 * Handles each emitted list of contextual-button effects by passing only its first element to the
 * journey fragment.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FirstLoadCollector(private val journeyFragment: LoadsDetailsBookedJourneyFragment): FlowCollector<List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>> {
    override suspend fun emit(activeLoads: List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>) {
        // An empty list does nothing. For a list [A, B], only A reaches handleJourneyAction and B
        // is dropped.
        activeLoads.firstOrNull()?.let {
            journeyFragment.handleJourneyAction(it)
        }
    }
}
