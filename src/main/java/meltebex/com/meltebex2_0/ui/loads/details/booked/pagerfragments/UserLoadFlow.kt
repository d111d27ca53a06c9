/*
 * Maps a view-state flow to (user, load) pairs by collecting the source through a
 * UserLoadMappingCollector on every collection.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserLoadFlow(private val source: Flow<BookedLoadDetailsViewModel.ViewState>): Flow<Pair<User?, Load?>> {
    override suspend fun collect(collector: FlowCollector<Pair<User?, Load?>>) {
        source.collect(UserLoadMappingCollector(collector))
    }
}
