/*
 * Maps each incoming view state to its isFinished flag and emits it downstream, suspending until
 * the downstream collector finishes.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.FlowCollector

internal class ShowPanelMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TrailerInspectionCreateViewModel.ViewState> {
    override suspend fun emit(value: TrailerInspectionCreateViewModel.ViewState) {
        collector.emit(value.isFinished)
    }
}
