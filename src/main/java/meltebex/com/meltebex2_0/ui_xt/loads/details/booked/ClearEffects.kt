/*
 * Reducer that adds a new LoadError effect to the pending effects and leaves the loading flag and
 * every other field unchanged.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Effect
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

object ClearEffects : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(effects = state.effects + Effect.LoadError())
}
