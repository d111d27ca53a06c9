/*
 * Binds the header from journeyViewModel's state stream and skips tracking states equal to the
 * previous one; invokeSuspend suspends until that stream ends or is cancelled.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import kotlinx.coroutines.flow.distinctUntilChanged

internal class HeaderSubscription(private val fragment: LoadsDetailsBookedJourneyFragment) {
    suspend fun invokeSuspend(): Unit {
                HeaderFlow(fragment.journeyViewModel.uiStateFlow)
                    .distinctUntilChanged()
                    .collect(HeaderCollector(fragment))
    }
}
