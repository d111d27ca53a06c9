/*
 * Exposes only the checklist part of a view-state flow. Collecting it collects the upstream flow
 * and routes each state through ChecklistMapCollector, which passes the list to the given
 * collector. No deduplication is applied here.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChecklistFlow(private val upstream: Flow<TrailerInspectionCreateViewModel.ViewState>) : Flow<List<TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionItem>> {
    override suspend fun collect(collector: FlowCollector<List<TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionItem>>) {
        upstream.collect(ChecklistMapCollector(collector))
    }
}
