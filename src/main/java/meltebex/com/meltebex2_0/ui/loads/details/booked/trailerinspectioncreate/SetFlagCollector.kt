/*
 * Terminal collector passing each loading flag straight to the fragment's showLoading, whether
 * true or false.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import kotlinx.coroutines.flow.FlowCollector

internal class SetFlagCollector(private val fragment: TrailerInspectionCreateFragment2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.showLoading(value)
    }
}
