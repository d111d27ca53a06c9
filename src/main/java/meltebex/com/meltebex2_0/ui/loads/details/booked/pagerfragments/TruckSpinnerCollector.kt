/*
 * Collector that logs each emitted truck assignment and binds it to the fragment's truck
 * selection.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class TruckSpinnerCollector(
    private val fragment: LoadsDetailsBookedAssignmentFragment,
) : FlowCollector<LoadsDetailsBookedAssignmentViewModel.ViewState.AssignmentContainer> {
    /**
     * Runs once for each upstream value, in order, and does no change filtering, so equal values
     * bind again.
     */
    override suspend fun emit(value: LoadsDetailsBookedAssignmentViewModel.ViewState.AssignmentContainer) {
        Logger.debug("#MVIDIFF updating truck spinner: $value")
        fragment.bindTruckSelection(value)
    }
}
