/*
 * Presents a view-state flow as a flow of loading flags; collecting it collects the source once
 * and routes every state through a BooleanMapCollector.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each view state to its loading flag.
internal class BooleanMapFlow(
    private val source: Flow<TrailerInspectionDetailsViewModel.ViewState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanMapCollector(collector))
    }
}
