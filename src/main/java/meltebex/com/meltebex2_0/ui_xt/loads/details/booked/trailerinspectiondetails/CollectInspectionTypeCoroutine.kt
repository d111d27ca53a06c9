/*
 * Keeps the header in step with the state's inspection type while the state flow is collected;
 * distinctUntilChanged means the header is rewritten only when the type changes.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import kotlinx.coroutines.flow.distinctUntilChanged

internal class CollectInspectionTypeCoroutine(private val fragment: TrailerInspectionDetailsFragment) {
    internal suspend fun collectInspectionType() {
        InspectionTypeMapFlow(fragment.viewModel.uiStateFlow).distinctUntilChanged().collect(InspectionTypeCollector(fragment))
    }
}
