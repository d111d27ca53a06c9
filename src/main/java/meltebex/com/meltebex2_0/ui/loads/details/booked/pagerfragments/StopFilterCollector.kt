/*
 * Reduces each view state to its contextual-button effects and forwards that list downstream.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

class StopFilterCollector(private val collector: FlowCollector<List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>>) : FlowCollector<BookedLoadDetailsViewModel.ViewState> {
    override suspend fun emit(value: BookedLoadDetailsViewModel.ViewState) {
        // filterIsInstance keeps the original order and yields an empty list when no such effect
        // exists, so every state still produces one emission.
        collector.emit(value.effects.filterIsInstance<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>())
    }
}
