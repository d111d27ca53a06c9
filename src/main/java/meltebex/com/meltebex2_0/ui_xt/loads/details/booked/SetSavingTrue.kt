/*
 * Reducer that turns the loading flag on, giving the same result as SetLoadingTrue.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

object SetSavingTrue : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(isLoading = true)
}
