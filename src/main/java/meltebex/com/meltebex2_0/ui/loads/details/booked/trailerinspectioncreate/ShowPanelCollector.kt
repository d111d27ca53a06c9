/*
 * Calls the fragment's navigateBack for every true it receives and ignores false; it does not
 * filter repeated trues.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.FlowCollector

internal class ShowPanelCollector(private val fragment: TrailerInspectionCreateFragment2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.navigateBack()
        }
    }
}
