/*
 * Keeps completeButton's enabled state in step with isButtonEnabled; repeated values are skipped,
 * so the button updates only on changes.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun TrailerInspectionCreateFragment2.EnableButtonJob() {
    val uiStates = trailerInspectionVM.uiStateFlow

    ButtonStateFlow(uiStates)
        .distinctUntilChanged()
        .collect(EnableButtonCollector(this))
}
