package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment

/**
 * Final step of the effects pipeline; only the first pending effect is handed to the fragment.
 */
internal class ActionStateCollector(private val fragment: LoadsDetailsBookedFragment) : FlowCollector<List<BookedLoadDetailsViewModel.Effect>> {

    /**
     * Only the first effect of each list reaches the fragment, and an empty list reaches nothing.
     * Every list is still logged in full.
     */
    override suspend fun emit(effects: List<BookedLoadDetailsViewModel.Effect>) {
        Logger.log("#MVIDIFF updating action state: $effects")

        effects.firstOrNull()?.let { fragment.forwardEvent(it) }
    }
}
