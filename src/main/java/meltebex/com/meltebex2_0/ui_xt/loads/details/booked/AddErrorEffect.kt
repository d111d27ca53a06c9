/*
 * Reducer that adds a generic retry error message to the pending effects and turns loading off, so
 * a failed request stops showing progress.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Effect
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState

object AddErrorEffect : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(
        effects = state.effects + Effect.ErrorMessage(message = LocalizedText(R.string.generic_error_retry)),
        isLoading = false
    )
}
