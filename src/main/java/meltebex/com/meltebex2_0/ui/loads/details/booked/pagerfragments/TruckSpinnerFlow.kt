package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

private class TruckSpinnerFlow(
    private val source: Flow<AssignmentViewState>,
) : Flow<TrackingSpinnerState> {
    /**
     * Maps each state to its truckSpinner field one to one, without dropping repeats.
     */
    override suspend fun collect(collector: FlowCollector<TrackingSpinnerState>) {
        source.collect { state -> collector.emit(state.truckSpinner) }
    }
}
