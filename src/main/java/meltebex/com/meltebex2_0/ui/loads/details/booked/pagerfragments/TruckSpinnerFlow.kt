/*
 * Flow that maps each view state from source to its truck assignment and passes it on to the given
 * collector, such as TruckSpinnerCollector.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

private class TruckSpinnerFlow(
    private val source: Flow<LoadsDetailsBookedAssignmentViewModel.ViewState>,
) : Flow<LoadsDetailsBookedAssignmentViewModel.ViewState.AssignmentContainer> {
    /**
     * Each call starts its own collection of source and has no distinctUntilChanged, so repeated
     * equal assignments are emitted again.
     */
    override suspend fun collect(collector: FlowCollector<LoadsDetailsBookedAssignmentViewModel.ViewState.AssignmentContainer>) {
        source.collect { state -> collector.emit(state.truckAssignment) }
    }
}
