/*
 * Projects a view-state flow onto its isFinished flags; collecting it collects the upstream
 * through ShowPanelMapCollector, emitting one flag per state.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowPanelFlow(private val upstream: Flow<TrailerInspectionCreateViewModel.ViewState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowPanelMapCollector(collector))
    }
}
