/*
 * Adapts a collector of booleans to accept view states, forwarding each state's isButtonEnabled
 * value downstream, one emission per incoming state.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.FlowCollector

internal class ButtonStateCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TrailerInspectionCreateViewModel.ViewState> {
    override suspend fun emit(value: TrailerInspectionCreateViewModel.ViewState) {
        collector.emit(value.isButtonEnabled)
    }
}
