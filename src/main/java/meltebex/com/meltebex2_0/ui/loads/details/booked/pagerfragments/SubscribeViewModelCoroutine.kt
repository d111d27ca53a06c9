/*
 * Starts concurrent collectors in the receiver scope that push the fragment's assignment
 * view-model state into its views. Each collector maps out one slice of uiStateFlow and passes it
 * through distinctUntilChanged, so that slice's views are rebound only when that slice changes,
 * not on every state emission. The collectors share the fragment and its binding but run as
 * independent coroutines.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each launch is a separate child coroutine, so cancelling the receiver scope stops every
 * subscription started here.
 */
internal fun CoroutineScope.subscribeViewModel(fragment: LoadsDetailsBookedAssignmentFragment) {
    launch { SubscribeContinuation(fragment)(this) }
    launch { SubscribeLoadUserCoroutine(fragment).subscribe() }
    launch { SubscribeLocalEffectsCoroutine(fragment).subscribe() }
    launch { SubscribeDriverSpinnerCoroutine(fragment).subscribe() }
    launch { fragment.assignmentViewModel.uiStateFlow.map { state -> state.truckAssignment }.distinctUntilChanged().collect(TruckSpinnerCollector(fragment)) }
    launch {
        fragment.assignmentViewModel.uiStateFlow
            .map { state -> state.trackingAssignment }
            .distinctUntilChanged()
            .collect { state ->
                Timber.e("#MVIDIFF updating tracking spinner: $state")
                fragment.bindTrackingSelection(state)
            }
    }
    launch {
        fragment.assignmentViewModel.uiStateFlow
            .map { state -> state.trailerAssignment }
            .distinctUntilChanged()
            .collect { state ->
                Timber.e("#MVIDIFF updating trailer spinner: $state")
                fragment.bindTrailerSelection(state)
            }
    }
    launch {
        fragment.assignmentViewModel.uiStateFlow
            .map { state -> state.trailerInspections }
            .distinctUntilChanged()
            .collect { state ->
                with(fragment.binding) {
                    // The container follows only isVisible; while loading, both inspection views
                    // are hidden and the progress indicator shows instead.
                    trailerInspectionsContainer.visibility =
                        if (state.isVisible) View.VISIBLE else View.GONE
                    preTripInspection.root.visibility =
                        if (state.isLoading) View.GONE else View.VISIBLE
                    postTripInspection.root.visibility =
                        if (state.isLoading) View.GONE else View.VISIBLE
                    trailerInspectionsProgress.visibility =
                        if (state.isLoading) View.VISIBLE else View.GONE
                }
                // Both inspections are rebound whenever the trailerInspections slice changes, even
                // if only one of them differs.
                fragment.bindTrailerInspection(state.preTripInspection)
                fragment.bindTrailerInspection(state.postTripInspection)
            }
    }
}
