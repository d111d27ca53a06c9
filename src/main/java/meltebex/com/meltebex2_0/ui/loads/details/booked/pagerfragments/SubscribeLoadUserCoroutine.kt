/*
 * Copies the booked view model's load and user into the assignment view model. Each state is
 * reduced to a load and user pair, and only a pair that differs from the last one goes on.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.model.User
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.Logger

internal class SubscribeLoadUserCoroutine(
    private val fragment: LoadsDetailsBookedAssignmentFragment,
) {
    suspend fun subscribe() {
        with(fragment.bookedViewModel) {
            uiStateFlow
                .map { it.load to it.user }
                .distinctUntilChanged()
                .collect { (load, user) ->
                    load ?: return@collect
                    user ?: return@collect
                    Logger.debug("#MVIDIFF updating initialization: ${load to user}")
                    fragment.assignmentViewModel.setLoadAndUser(load, user)
                }
        }
    }
}
