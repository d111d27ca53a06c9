/*
 * Sits between ChecklistFlow and its downstream collector: for every view state it emits that
 * state's checklist, suspending until the downstream emit returns, so a slow downstream holds back
 * upstream collection.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ChecklistMapCollector(
    private val collector: FlowCollector<List<TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionItem>>
) : FlowCollector<TrailerInspectionCreateViewModel.ViewState> {
    override suspend fun emit(value: TrailerInspectionCreateViewModel.ViewState) {
        collector.emit(value.checklist)
    }
}
