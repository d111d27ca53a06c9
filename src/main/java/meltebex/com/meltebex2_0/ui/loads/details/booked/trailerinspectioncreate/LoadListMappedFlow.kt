/*
 * Maps view states to their effect lists by hand. Collecting this flow collects the upstream flow
 * with the caller's collector wrapped in LoadListMapCollector, one emission per state.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadListMappedFlow(
    private val upstream: Flow<TrailerInspectionCreateViewModel.ViewState>
) : Flow<List<TrailerInspectionCreateViewModel.Effect>> {

    override suspend fun collect(
        collector: FlowCollector<List<TrailerInspectionCreateViewModel.Effect>>
    ) {
        upstream.collect(LoadListMapCollector(collector))
    }
}
