/*
 * Receives each button container, which may be null, and logs it under the #MVIDIFF tag before
 * passing it unchanged to the fragment's forwardButtons, so every forwarded value leaves a log
 * line.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

internal class ContextualButtonsCollector(private val fragment: LoadsDetailsBookedFragment) : FlowCollector<BookedLoadDetailsViewModel.ContextualButtonContainer?> {

    override suspend fun emit(container: BookedLoadDetailsViewModel.ContextualButtonContainer?) {
        Logger.log("#MVIDIFF updating contextual buttons: $container")

        fragment.forwardButtons(container)
    }
}
