/*
 * Reducer that copies the given number straight into the bottom sheet state, with no check of its
 * range.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

class SetStatusCode(private val statusCode: Int) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState = state.copy(bottomSheetState = statusCode)
}
