/*
 * Passes each loading flag straight to the fragment's showLoading; when used through
 * CollectLoadingCoroutine, equal consecutive flags have already been dropped.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(private val fragment: TrailerInspectionDetailsFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = emitLoading(value)

    private suspend fun emitLoading(isLoading: Boolean) {
        fragment.showLoading(isLoading)
    }
}
