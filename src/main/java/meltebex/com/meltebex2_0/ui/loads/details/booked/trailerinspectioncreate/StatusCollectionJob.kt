/*
 * Sends each distinct pictures value of the view model's UI state to StatusDelayedEmitter, which
 * renders it after a delay.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.distinctUntilChanged

class StatusCollectionJob(
    private val fragment: TrailerInspectionCreateFragment2
) {

    suspend fun run() {
        StatusMappedFlow(fragment.trailerInspectionVM.uiStateFlow).distinctUntilChanged().collect(StatusDelayedEmitter(fragment))
    }
}
