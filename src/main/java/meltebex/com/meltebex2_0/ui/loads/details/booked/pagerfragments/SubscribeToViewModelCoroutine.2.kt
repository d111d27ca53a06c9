/*
 * Starts five concurrent collectors in the caller's scope, each feeding one view model state
 * stream into the fragment or the stops adapter; they keep running until that scope is cancelled.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

//FRAGMENT SUBSCRIBE TO VIEW MODEL COROUTINE

internal class SubscribeToViewModelCoroutine(
    private val fragment: LoadsDetailsBookedJourneyFragment,
    private val loadAdapter: LoadsDetailsBookedJourneyFragment.StopsAdapter
) {

    /**
     * Returns as soon as all five launches are made, without waiting for any of them.
     */
    suspend fun run(scope: CoroutineScope) {
        // distinctUntilChanged drops emissions equal to the previous one, so the collector only
        // sees changed values.
        scope.launch { UserLoadFlow(fragment.viewModel.uiStateFlow).distinctUntilChanged().collect(LoadUserCollector(fragment)) }
        scope.launch { JourneyFlowSubscription(fragment).invokeSuspend() }
        scope.launch { LoadsListSubscription(fragment, loadAdapter).invokeSuspend() }
        scope.launch { HeaderSubscription(fragment).invokeSuspend() }
        scope.launch { SubscribeFlowCoroutine(fragment).run() }
    }
}
