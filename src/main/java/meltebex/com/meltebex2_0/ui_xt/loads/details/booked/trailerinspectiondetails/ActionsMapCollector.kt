/*
 * Adapts a view-state collector into an effects collector: each state is reduced to its effects
 * list and forwarded, suspending until the wrapped collector returns.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import kotlinx.coroutines.flow.FlowCollector

internal class ActionsMapCollector(
    private val collector: FlowCollector<List<TrailerInspectionDetailsViewModel.ViewEffect>>
) : FlowCollector<TrailerInspectionDetailsViewModel.ViewState> {
    override suspend fun emit(value: TrailerInspectionDetailsViewModel.ViewState) =
        collector.emit(value.effects)
}
