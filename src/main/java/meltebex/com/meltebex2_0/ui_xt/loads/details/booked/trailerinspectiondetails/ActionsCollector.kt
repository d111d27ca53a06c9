/*
 * Turns each list of pending view-model effects into one action on the fragment: an error effect
 * shows a snackbar with its message resolved against the root view's context and then asks the
 * fragment to go back. After that the effect is handed to consumeEffect; any further effects in
 * the list are left for a later emission.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import meltebex.com.meltebex2_0.helper.SnackbarHelper
import kotlinx.coroutines.flow.FlowCollector

internal class ActionsCollector(private val fragment: TrailerInspectionDetailsFragment) :
    FlowCollector<List<TrailerInspectionDetailsViewModel.ViewEffect>> {
    override suspend fun emit(value: List<TrailerInspectionDetailsViewModel.ViewEffect>) =
        emitActions(value)

    // Handles only the oldest pending effect and then marks it as consumed.
    private suspend fun emitActions(effects: List<TrailerInspectionDetailsViewModel.ViewEffect>) {
        // An empty list does nothing, and nothing is consumed.
        effects.firstOrNull()?.let { effect ->
            when (effect) {
                is TrailerInspectionDetailsViewModel.ViewEffect.Error -> {
                    SnackbarHelper.snackbar(
                        fragment.binding.root,
                        effect.message.resolve(fragment.binding.root.context)
                    )
                    fragment.onBackRequested()
                }
            }
            // Runs after the snackbar and back request, so the view model hears of consumption
            // only once the effect has been acted on.
            fragment.viewModel.consumeEffect(effect)
        }

    }
}
