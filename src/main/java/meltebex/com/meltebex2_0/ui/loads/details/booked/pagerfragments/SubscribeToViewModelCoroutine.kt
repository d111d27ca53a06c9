package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.d_2

internal class SubscribeToViewModelCoroutine(private val journeyFragment: LoadsDetailsBookedJourneyFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Every state is mapped to its user and load pair before reaching the collector, which
        // skips incomplete pairs.
        val userAndLoadFlow = d_2.b(UserLoadFlow(journeyFragment.viewModel.uiStateFlow))
        userAndLoadFlow.collect(LoadUserCollector(journeyFragment))
    }
}
