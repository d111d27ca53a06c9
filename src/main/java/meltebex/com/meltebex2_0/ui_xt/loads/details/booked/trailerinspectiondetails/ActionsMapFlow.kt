/*
 * Presents a view-state flow as a cold flow of effect lists; every collect call starts its own
 * collection of the source through a new ActionsMapCollector, with no filtering of repeats.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each view state to its list of pending effects.
internal class ActionsMapFlow(
    private val source: Flow<TrailerInspectionDetailsViewModel.ViewState>
) : Flow<List<TrailerInspectionDetailsViewModel.ViewEffect>> {
    override suspend fun collect(collector: FlowCollector<List<TrailerInspectionDetailsViewModel.ViewEffect>>) {
        source.collect(ActionsMapCollector(collector))
    }
}
