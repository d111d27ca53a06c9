package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.Logger

private class SubscribeDriverSpinnerCoroutine(
    private val fragment: LoadsDetailsBookedAssignmentFragment,
) {
    suspend fun subscribe() {
        with(fragment) {
            viewModel.uiStateFlow
                .map(AssignmentViewState::driverSpinner)
                .distinctUntilChanged()
                .collect { driverSpinnerState ->
                    Logger.debug("#MVIDIFF updating driver spinner: $driverSpinnerState")
                    // Runs once per distinct driverSpinner value; other fields of uiStateFlow
                    // changing without it changing never reach the fragment here.
                    fragment.dispatchDriverSelection(driverSpinnerState)
                }
        }
    }
}
