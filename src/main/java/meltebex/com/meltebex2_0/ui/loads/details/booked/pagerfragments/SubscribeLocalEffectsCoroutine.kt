/*
 * Sends the assignment view model's local effects to the fragment. Whenever the effects list
 * changes, its first entry goes to handleViewState.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.Logger

internal class SubscribeLocalEffectsCoroutine(
    private val fragment: LoadsDetailsBookedAssignmentFragment,
) {
    suspend fun subscribe() {
        with(fragment) {
            assignmentViewModel.uiStateFlow
                .map { it.effects }
                .distinctUntilChanged()
                .collect { localEffects ->

                    Logger.debug("#MVIDIFF processing LOCAL effects: $localEffects")

                    // Only the head is handled: an empty list does nothing, and the other entries
                    // in this list are not processed.
                    localEffects.firstOrNull()
                        ?.let { fragment.handleViewState(it) }
                }
        }
    }
}
