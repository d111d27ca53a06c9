/*
 * Reduces each view state to its pictures field, which may be null, and emits that to the
 * downstream collector, so null is forwarded rather than filtered.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.FlowCollector

internal class StatusMapCollector(
    private val downstream: FlowCollector<TrailerInspectionCreateViewModel.ViewState.TrailerPictures?>
) : FlowCollector<TrailerInspectionCreateViewModel.ViewState> {

    override suspend fun emit(value: TrailerInspectionCreateViewModel.ViewState) {
        downstream.emit(value.pictures)
    }
}
