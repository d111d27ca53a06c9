/*
 * Reduces each view state to its inspection type and hands that to the wrapped StopType collector,
 * so downstream code sees only this one field.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import meltebex.com.meltebex2_0.datamanagement.StopType
import kotlinx.coroutines.flow.FlowCollector

internal class InspectionTypeMapCollector(private val collector: FlowCollector<StopType>) :
    FlowCollector<TrailerInspectionDetailsViewModel.ViewState> {
    override suspend fun emit(value: TrailerInspectionDetailsViewModel.ViewState) =
        collector.emit(value.inspectionType)
}
