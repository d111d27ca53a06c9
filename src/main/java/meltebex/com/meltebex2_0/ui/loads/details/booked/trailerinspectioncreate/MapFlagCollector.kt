/*
 * Forwards each view state's isLoading value to the wrapped collector, one boolean per state,
 * without filtering repeats.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.FlowCollector

internal class MapFlagCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TrailerInspectionCreateViewModel.ViewState> {
    override suspend fun emit(value: TrailerInspectionCreateViewModel.ViewState) {
        collector.emit(value.isLoading)
    }
}
