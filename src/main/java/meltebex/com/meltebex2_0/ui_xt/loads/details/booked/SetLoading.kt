/*
 * Reducer that sets the loading flag to the given value and leaves all other state untouched.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

class SetLoading(private val isLoading: Boolean) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(
        isLoading = isLoading
    )
}
