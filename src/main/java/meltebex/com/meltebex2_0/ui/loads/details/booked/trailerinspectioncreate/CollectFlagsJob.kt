/*
 * Suspends while collecting trailerInspectionVM.uiStateFlow, calling showLoading on the first
 * isLoading value and then only on changes.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun TrailerInspectionCreateFragment2.CollectFlagsJob() {
    val uiStates = trailerInspectionVM.uiStateFlow

    MapFlagFlow(uiStates)
        .distinctUntilChanged()
        .collect(SetFlagCollector(this))
}
