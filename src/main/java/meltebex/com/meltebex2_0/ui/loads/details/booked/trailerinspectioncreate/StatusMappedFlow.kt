/*
 * Maps view states to their pictures value. Collecting this flow subscribes to the upstream flow
 * with a StatusMapCollector wrapping the caller's collector, giving one emission per upstream
 * state.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StatusMappedFlow(
    private val upstream: Flow<TrailerInspectionCreateViewModel.ViewState>
) : Flow<TrailerInspectionCreateViewModel.ViewState.TrailerPictures?> {

    override suspend fun collect(
        collector: FlowCollector<TrailerInspectionCreateViewModel.ViewState.TrailerPictures?>
    ) {
        upstream.collect(StatusMapCollector(collector))
    }
}
