/*
 * Reducer that removes each pending effect equal to the held one and keeps the rest in their
 * order. If none match, the effects keep the same content.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Effect
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

class GeofenceLoadHandler(private val effect: Effect) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(effects = state.effects.filter {
        it != effect
    })
}
