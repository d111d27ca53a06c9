/*
 * Forwards only the loading flag of each view state to the wrapped Boolean collector, suspending
 * the source until that emit returns.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanMapCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<TrailerInspectionDetailsViewModel.ViewState> {
    override suspend fun emit(value: TrailerInspectionDetailsViewModel.ViewState) =
        collector.emit(value.isLoading)
}
