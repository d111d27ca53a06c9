/*
 * Reducer that stores the given user in the state, and other fields stay as they were.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

class SetUser(private val user: User) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState = state.copy(user = user)
}
