/*
 * Keeps the trailer inspection details fragment in step with its view model. It uses three
 * delegated collectors plus three streams projected from uiStateFlow. Each projected stream passes
 * on only values that changed, so the fragment reacts to a field only when it differs from its
 * previous value.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class RenderStateCollector(
    private val fragment: TrailerInspectionDetailsFragment
) {
    /**
     * Launches six coroutines in the given scope, so they run for as long as that scope does.
     */
    fun collect(scope: CoroutineScope) {
        scope.launch { CollectActionsCoroutine(fragment).collectActions() }
        scope.launch { CollectLoadingCoroutine(fragment).collectLoading() }
        scope.launch { CollectInspectionTypeCoroutine(fragment).collectInspectionType() }
        // distinctUntilChanged compares with equals, so a new state carrying the same createdAt
        // does not reach DetailsMessageCollector again.
        scope.launch {
            fragment.viewModel.uiStateFlow
                .map { it.createdAt }
                .distinctUntilChanged()
                .collect(DetailsMessageCollector(fragment))
        }
        scope.launch {
            fragment.viewModel.uiStateFlow
                .map { it.pictures }
                .distinctUntilChanged()
                .collect { pictures -> fragment.onStateChanged(pictures) }
        }
        scope.launch {
            fragment.viewModel.uiStateFlow
                .map { it.checklist }
                .distinctUntilChanged()
                .collect { checklist -> fragment.onChecklistChanged(checklist) }
        }
    }
}
