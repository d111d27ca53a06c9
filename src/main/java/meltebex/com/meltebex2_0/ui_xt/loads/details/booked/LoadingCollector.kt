/*
 * Logs each loading flag under the #MVIDIFF tag, then calls the fragment's showLoading with it; it
 * does not remove repeated flags itself.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment

internal class LoadingCollector(private val fragment: LoadsDetailsBookedFragment) : FlowCollector<Boolean> {

    override suspend fun emit(loading: Boolean) {
        Logger.log("#MVIDIFF updating showLoading: $loading")

        fragment.showLoading(loading)
    }
}
