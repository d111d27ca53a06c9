/*
 * Reducer that adds an EditLoad effect with the held load's id to the existing effects and leaves
 * every other field of the state unchanged.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Effect
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

class AddLoadEffect(private val load: Load) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(
        effects = state.effects + Effect.EditLoad(loadId = load.id)
    )
}
