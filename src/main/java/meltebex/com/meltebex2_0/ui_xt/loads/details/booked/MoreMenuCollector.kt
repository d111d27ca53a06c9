/*
 * Logs each flag pair under #MVIDIFF and calls forwardMoreButton with the load-editable flag first
 * and the completed flag second, in the order MoreMenuMapCollector builds them.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment

internal class MoreMenuCollector(private val fragment: LoadsDetailsBookedFragment) : FlowCollector<Pair<Boolean, Boolean>> {

    override suspend fun emit(isEditable: Pair<Boolean, Boolean>) {
        Logger.log("#MVIDIFF updating more menu isEditable: $isEditable")

        fragment.forwardMoreButton(isEditable.first, isEditable.second)
    }
}
