/*
 * Subscribes the fragment to its view model's state flow and hands each distinct effect list to
 * ParentEffectsCollector.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SubscribeContinuation(
    private val fragment: LoadsDetailsBookedAssignmentFragment
) :
    suspend (CoroutineScope) -> Unit {
    /**
     * distinctUntilChanged compares whole lists, so a new state whose effect list is equal to the
     * previous one does not repeat the action.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        FilteredEffectsFlow(
            upstream = fragment.viewModel.uiStateFlow
        ).distinctUntilChanged().collect(
            ParentEffectsCollector(fragment = fragment)
        )
}
