/*
 * Initializes the journey view model from each emitted user and load pair once both are present.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class LoadUserCollector(private val journeyFragment: LoadsDetailsBookedJourneyFragment): FlowCollector<Pair<User?, Load?>> {
    override suspend fun emit(userAndLoad: Pair<User?, Load?>) {
        // A null in either slot skips the emission, so initialize never receives partial data.
        val user = userAndLoad.first ?: return
        val load = userAndLoad.second ?: return
        journeyFragment.journeyViewModel.initialize(user, load)
    }
}
