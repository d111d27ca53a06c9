/*
 * Emits each view state's buttonContainer downstream and suspends until the downstream collector
 * handles it; a null container is passed on as it is.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.FlowCollector
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class ContextualButtonsMapCollector(
    private val downstream: FlowCollector<BookedLoadDetailsViewModel.ContextualButtonContainer?>
) : FlowCollector<BookedLoadDetailsViewModel.ViewState> {

    override suspend fun emit(state: BookedLoadDetailsViewModel.ViewState) {
        downstream.emit(state.buttonContainer)
    }
}
