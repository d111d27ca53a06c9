/*
 * Reducer that sets the bottom sheet state to 6 and changes nothing else.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

object ResetStatus : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(
        bottomSheetState = 6
    )
}
