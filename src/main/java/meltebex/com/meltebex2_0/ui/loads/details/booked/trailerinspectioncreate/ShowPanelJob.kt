/*
 * Navigates back whenever isFinished becomes true, including a true first value; consecutive true
 * states navigate once.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun TrailerInspectionCreateFragment2.ShowPanelJob() {
    val uiStates = trailerInspectionVM.uiStateFlow

    ShowPanelFlow(uiStates)
        .distinctUntilChanged()
        .collect(ShowPanelCollector(this))
}
