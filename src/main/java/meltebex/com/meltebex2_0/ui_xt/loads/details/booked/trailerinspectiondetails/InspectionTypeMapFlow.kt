/*
 * Adapts the view-state flow into a flow of inspection types; each collect subscribes to the
 * source once and passes every state through an InspectionTypeMapCollector, repeats included.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import meltebex.com.meltebex2_0.datamanagement.StopType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each view state to its inspection type.
internal class InspectionTypeMapFlow(
    private val source: Flow<TrailerInspectionDetailsViewModel.ViewState>
) : Flow<StopType> {
    override suspend fun collect(collector: FlowCollector<StopType>) {
        source.collect(InspectionTypeMapCollector(collector))
    }
}
