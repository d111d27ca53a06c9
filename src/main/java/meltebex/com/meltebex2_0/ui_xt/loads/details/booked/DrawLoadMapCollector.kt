/*
 * Emits each view state's mapState downstream in the order the states arrive, without filtering or
 * changing any value.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.FlowCollector
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class DrawLoadMapCollector(
    private val downstream: FlowCollector<BookedLoadDetailsViewModel.MapState>
) : FlowCollector<BookedLoadDetailsViewModel.ViewState> {

    override suspend fun emit(state: BookedLoadDetailsViewModel.ViewState) {
        downstream.emit(state.mapState)
    }
}
