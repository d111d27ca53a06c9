/*
 * Reducer that turns the loading flag on and leaves the rest of the state as it is.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

object SetLoadingTrue : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(isLoading = true)
}
