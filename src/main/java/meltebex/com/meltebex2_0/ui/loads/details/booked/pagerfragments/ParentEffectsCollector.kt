/*
 * Receives lists of ContextualButtonClicked effects and passes the first effect of each list to
 * the fragment's handleAssignAction.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ParentEffectsCollector(private val fragment : LoadsDetailsBookedAssignmentFragment) :
    FlowCollector<List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>> {
    override suspend fun emit(value: List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>) {
        handleEffects(value)
    }

    suspend fun handleEffects(effects: List<BookedLoadDetailsViewModel.Effect.ContextualButtonClicked>) {
        Timber.e("#MVIDIFF processing PARENT effects: $effects")
        // Only the first effect is handled and any later ones in the same list are dropped; an
        // empty list does nothing beyond the log line.
        effects.firstOrNull()?.let { fragment.handleAssignAction(it) }
    }
}
