/*
 * Suspends while the view model's state flow is collected, feeding effect lists to
 * ActionsCollector; distinctUntilChanged drops a list equal to the previous one.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import kotlinx.coroutines.flow.distinctUntilChanged

internal class CollectActionsCoroutine(private val fragment: TrailerInspectionDetailsFragment) {
    internal suspend fun collectActions() {
        ActionsMapFlow(fragment.viewModel.uiStateFlow).distinctUntilChanged().collect(ActionsCollector(fragment))
    }
}
