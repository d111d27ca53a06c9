/*
 * Keeps the driver spinner in step with the assignment view model by handing each changed driver
 * assignment from its state flow to the fragment.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.Logger

internal class SubscribeDriverSpinnerCoroutine(
    private val fragment: LoadsDetailsBookedAssignmentFragment,
) {
    /**
     * Suspends for as long as the flow runs; distinctUntilChanged drops states whose driver
     * assignment equals the previous one, so the fragment rebinds only on real changes.
     */
    suspend fun subscribe() {
        with(fragment) {
            assignmentViewModel.uiStateFlow
                .map { it.driverAssignment }
                .distinctUntilChanged()
                .collect { driverSpinnerState ->
                    Logger.debug("#MVIDIFF updating driver spinner: $driverSpinnerState")
                    fragment.bindDriverSelection(driverSpinnerState)
                }
        }
    }
}
