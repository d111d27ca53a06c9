/*
 * Terminal collector that hands each checklist it receives to the fragment's renderChecklist, so
 * rendering runs in the coroutine collecting the flow. Nothing is filtered here, so a repeated
 * list is rendered again.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ChecklistCollector(
    private val fragment: TrailerInspectionCreateFragment2
) : FlowCollector<List<TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionItem>> {
    override suspend fun emit(value: List<TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionItem>) {
        fragment.renderChecklist(value)
    }
}
