/*
 * Turns a view-state collector into an effect-list collector: each view state it receives is
 * reduced to its effects list, and that list is emitted downstream.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.FlowCollector

internal class LoadListMapCollector(
    private val downstream: FlowCollector<List<TrailerInspectionCreateViewModel.Effect>>
) : FlowCollector<TrailerInspectionCreateViewModel.ViewState> {

    override suspend fun emit(value: TrailerInspectionCreateViewModel.ViewState) {
        downstream.emit(value.effects)
    }
}
