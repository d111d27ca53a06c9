/*
 * Reducer that switches the current tab to the given one, without touching effects, loading or the
 * bottom sheet state.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Tab
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

class SetPage(private val page: Tab) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState = state.copy(currentPage = page)
}
