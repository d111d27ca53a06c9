/*
 * Turns a view-state flow into a flow of isLoading flags; it caches nothing, so each collector
 * starts its own upstream collection.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapFlagFlow(private val upstream: Flow<TrailerInspectionCreateViewModel.ViewState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MapFlagCollector(collector))
    }
}
