/*
 * Sends the effect list of each UI state to LoadListCollector. distinctUntilChanged skips a state
 * whose effect list equals the previous one.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.distinctUntilChanged

internal class LoadListCollectionJob(
    private val fragment: TrailerInspectionCreateFragment2
) {

    suspend fun run() {
        LoadListMappedFlow(fragment.trailerInspectionVM.uiStateFlow).distinctUntilChanged().collect(LoadListCollector(fragment))
    }
}
