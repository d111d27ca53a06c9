/*
 * Acts on the first pending effect of each distinct effect list. A picture-review effect opens the
 * review screen with justTaken set, and an error effect shows its resolved message in a snackbar;
 * either one is then removed from the view model. Any other effect type is left in place.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import meltebex.com.meltebex2_0.helper.SnackbarHelper
import kotlinx.coroutines.flow.FlowCollector

internal class LoadListCollector(
    private val fragment: TrailerInspectionCreateFragment2
) : FlowCollector<List<TrailerInspectionCreateViewModel.Effect>> {

    override suspend fun emit(value: List<TrailerInspectionCreateViewModel.Effect>) {
        handleLoads(value)
    }

    private suspend fun handleLoads(effects: List<TrailerInspectionCreateViewModel.Effect>) {
        // An empty list returns at once, and effects after the first are not touched in this call.
        val effect = effects.firstOrNull() ?: return
        var shouldForward = true

        if (effect is TrailerInspectionCreateViewModel.Effect.GoToPictureReview) {
            fragment.openReviewPictures(
                front = effect.front,
                back = effect.back,
                driver = effect.driver,
                passenger = effect.passenger,
                justTaken = true
            )
        } else if (effect is TrailerInspectionCreateViewModel.Effect.ErrorMessage) {
            SnackbarHelper.show(
                fragment.binding.root,
                effect.message.resolve(fragment.binding.root.context)
            )
        } else {
            // Effects of any other type are neither shown nor removed, so such an effect stays at
            // the head of the list.
            shouldForward = false
        }

        if (shouldForward) {
            // Handled effects are removed from the view model after the review launch or snackbar
            // has run.
            fragment.trailerInspectionVM.removeEffect(effect)
        }
    }
}
