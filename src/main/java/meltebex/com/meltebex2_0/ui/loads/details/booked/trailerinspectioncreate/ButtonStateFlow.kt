/*
 * Wraps a view-state flow as a flow of button-enabled flags; each collect subscribes upstream
 * anew, mapping states through ButtonStateCollector.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ButtonStateFlow(private val upstream: Flow<TrailerInspectionCreateViewModel.ViewState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ButtonStateCollector(collector))
    }
}
