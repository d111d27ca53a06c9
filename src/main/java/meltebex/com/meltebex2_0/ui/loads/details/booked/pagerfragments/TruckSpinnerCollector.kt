package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

private class TruckSpinnerCollector(
    private val fragment: LoadsDetailsBookedAssignmentFragment,
) : FlowCollector<TrackingSpinnerState> {
    /**
     * No distinct filter here, so every value the flow emits is dispatched, equal ones included.
     */
    override suspend fun emit(value: TrackingSpinnerState) {
        Logger.debug("#MVIDIFF updating truck spinner: $value")
        fragment.dispatchTruckSelection(value)
    }
}
