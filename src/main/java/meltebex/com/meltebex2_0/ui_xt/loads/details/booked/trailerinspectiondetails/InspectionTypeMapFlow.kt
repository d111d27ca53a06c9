package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import meltebex.com.meltebex2_0.datamanagement.InspectionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each view state to its inspection type.
internal class InspectionTypeMapFlow(
    private val source: Flow<TrailerInspectionDetailsViewModel.ViewState>
) : Flow<InspectionType> {
    /**
     * Collecting this flow collects the view state source directly.
     */
    override suspend fun collect(collector: FlowCollector<InspectionType>) {
        source.collect(InspectionTypeMapCollector(collector))
    }
}
