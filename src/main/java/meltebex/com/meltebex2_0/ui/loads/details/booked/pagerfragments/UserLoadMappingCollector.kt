/*
 * Turns each view state into a Pair of its user and load. Nulls are kept, so the downstream
 * collector decides what to skip.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

class UserLoadMappingCollector(private val collector: FlowCollector<Pair<User?, Load?>>) : FlowCollector<BookedLoadDetailsViewModel.ViewState> {
    override suspend fun emit(value: BookedLoadDetailsViewModel.ViewState) {
        collector.emit(value.user to value.load)
    }
}
