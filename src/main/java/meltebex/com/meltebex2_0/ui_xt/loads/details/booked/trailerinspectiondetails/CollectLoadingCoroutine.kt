/*
 * Calls the fragment's showLoading from each state's loading flag while the state flow is
 * collected; equal consecutive flags are dropped, so it runs only on change.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import kotlinx.coroutines.flow.distinctUntilChanged

internal class CollectLoadingCoroutine(private val fragment: TrailerInspectionDetailsFragment) {
    internal suspend fun collectLoading() {
        BooleanMapFlow(fragment.viewModel.uiStateFlow).distinctUntilChanged().collect(LoadingCollector(fragment))
    }
}
