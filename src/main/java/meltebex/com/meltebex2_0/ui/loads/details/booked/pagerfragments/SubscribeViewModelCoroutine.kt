package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import sg.a_2

/**
 * Each launch is a separate child coroutine, so one slow or suspended collector never holds up the
 * others, and all are cancelled together with this scope.
 */
internal fun CoroutineScope.subscribeViewModel(fragment: LoadsDetailsBookedAssignmentFragment) {
    launch { fragment.subscribeContinuation() }
    launch { fragment.subscribeLoadUserCoroutine() }
    launch { fragment.subscribeLocalEffectsCoroutine() }
    launch { fragment.subscribeDriverSpinnerCoroutine() }
    // distinctUntilChanged makes each collector run only when its own slice of the UI state
    // changes, not on every emission of uiStateFlow.
    launch { fragment.viewModelOf().uiStateFlow.map { state -> state.truckSpinner }.distinctUntilChanged().collect(meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.TruckSpinnerCollector()) }
    launch {
        fragment.viewModelOf().uiStateFlow
            .map { state -> state.trackingSpinner }
            .distinctUntilChanged()
            .collect { state ->
                a_2.a.c("#MVIDIFF updating tracking spinner: $state")
                fragment.dispatchTrackingSelection(state)
            }
    }
    launch {
        fragment.viewModelOf().uiStateFlow
            .map { state -> state.trailerSpinner }
            .distinctUntilChanged()
            .collect { state ->
                a_2.a.c("#MVIDIFF updating trailer spinner: $state")
                fragment.dispatchTrailerSelection(state)
            }
    }
    launch {
        fragment.viewModelOf().uiStateFlow
            .map { state -> state.inspections }
            .distinctUntilChanged()
            .collect { state ->
                with(fragment.bindingOf()) {
                    // The trailer inspection container shows only when showTrailerInspections is
                    // true, whatever the loading state.
                    trailerInspectionsContainer.visibility =
                        if (state.showTrailerInspections) View.VISIBLE else View.GONE
                    // While inspections load, both trip inspection views hide and the progress
                    // indicator shows; once loaded, the reverse.
                    preTripInspection.root.visibility =
                        if (state.isLoading) View.GONE else View.VISIBLE
                    postTripInspection.root.visibility =
                        if (state.isLoading) View.GONE else View.VISIBLE
                    trailerInspectionsProgress.visibility =
                        if (state.isLoading) View.VISIBLE else View.GONE
                }
                // Pre-trip and post-trip summaries are dispatched one after the other on every
                // inspections change, even if only one of them changed.
                fragment.dispatchInspectionSummary(state.preTrip)
                fragment.dispatchInspectionSummary(state.postTrip)
            }
    }
}
