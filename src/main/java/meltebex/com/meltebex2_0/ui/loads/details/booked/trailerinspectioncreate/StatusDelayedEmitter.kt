/*
 * Defers image rendering to the fragment's root view 200 ms later instead of rendering during
 * collection.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.FlowCollector

internal class StatusDelayedEmitter(
    private val fragment: TrailerInspectionCreateFragment2
) : FlowCollector<TrailerInspectionCreateViewModel.ViewState.TrailerPictures?> {

    override suspend fun emit(value: TrailerInspectionCreateViewModel.ViewState.TrailerPictures?) {
        // emit returns without waiting. Each value posts its own runnable, and none is cancelled,
        // so rapid values all render in order.
        fragment.binding.root.postDelayed({
            fragment.renderImages(value)
        }, 200)
    }
}
