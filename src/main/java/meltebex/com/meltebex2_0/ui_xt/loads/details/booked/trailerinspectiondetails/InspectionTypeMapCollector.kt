package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import meltebex.com.meltebex2_0.datamanagement.InspectionType
import kotlinx.coroutines.flow.FlowCollector

internal class InspectionTypeMapCollector(private val collector: FlowCollector<InspectionType>) :
    FlowCollector<TrailerInspectionDetailsViewModel.ViewState> {
    /**
     * Passes through only the inspectionType field of each state.
     */
    override suspend fun emit(value: TrailerInspectionDetailsViewModel.ViewState) =
        collector.emit(value.inspectionType)
}
