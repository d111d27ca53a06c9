/*
 * Emits each view state's isLoading flag downstream without filtering, so states loading, loading,
 * idle yield true, true, false.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.FlowCollector
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class LoadingMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<BookedLoadDetailsViewModel.ViewState> {

    override suspend fun emit(state: BookedLoadDetailsViewModel.ViewState) {
        downstream.emit(state.isLoading)
    }
}
