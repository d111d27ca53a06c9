/*
 * Packs each view state's isLoadEditable and isCompleted into a Pair in that order and emits it;
 * swapping the order would swap the flags MoreMenuCollector forwards.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.FlowCollector
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class MoreMenuMapCollector(
    private val downstream: FlowCollector<Pair<Boolean, Boolean>>
) : FlowCollector<BookedLoadDetailsViewModel.ViewState> {

    override suspend fun emit(state: BookedLoadDetailsViewModel.ViewState) {
        downstream.emit(Pair(state.isLoadEditable, state.isCompleted))
    }
}
