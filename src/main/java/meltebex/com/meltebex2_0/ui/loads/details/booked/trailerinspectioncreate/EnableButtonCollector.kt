/*
 * Terminal collector that sets completeButton's enabled state from each received flag, reading
 * binding on every emission.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.FlowCollector

internal class EnableButtonCollector(private val fragment: TrailerInspectionCreateFragment2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.completeButton.isEnabled = value
    }
}
