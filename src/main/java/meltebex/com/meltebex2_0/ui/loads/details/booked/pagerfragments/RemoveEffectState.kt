/*
 * Reducer that drops a given effect from the queued effects and leaves the rest of the state
 * unchanged.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentViewModel.AssignmentEffect

class RemoveEffectState(private val effect: AssignmentEffect) : (LoadsDetailsBookedAssignmentViewModel.ViewState) -> LoadsDetailsBookedAssignmentViewModel.ViewState {

    override fun invoke(setState: LoadsDetailsBookedAssignmentViewModel.ViewState)
            : LoadsDetailsBookedAssignmentViewModel.ViewState {
        // Filtering uses equals, so every entry equal to effect is removed, not only the first; if
        // none match, the contents are unchanged.
        return setState.copy(effects = setState.effects.filter { it != effect })
    }
}
