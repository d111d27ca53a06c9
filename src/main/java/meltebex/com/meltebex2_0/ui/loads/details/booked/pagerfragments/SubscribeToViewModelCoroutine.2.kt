package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//FRAGMENT SUBSCRIBE TO VIEW MODEL COROUTINE

class SubscribeToViewModelCoroutine(
    private val fragment: LoadsDetailsBookedJourneyFragment,
    private val loadAdapter: LoadsDetailsBookedJourneyFragment.StopsAdapter
) {

    /**
     * Each subscription gets its own launch so one suspending collector never blocks the others.
     * This returns right after launching, and all five stop when the scope is cancelled.
     */
    suspend fun run(scope: CoroutineScope) {
        scope.launch { ViewModelSubscription(fragment).run() }
        scope.launch { JourneyFlowSubscription(fragment).run() }
        scope.launch { LoadsListSubscription(fragment, loadAdapter).run() }
        scope.launch { HeaderSubscription(fragment).run() }
        scope.launch { SubscribeFlowCoroutine(fragment).run() }
    }
}
