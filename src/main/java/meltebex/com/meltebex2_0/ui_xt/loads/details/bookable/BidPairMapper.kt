/*
 * Holds one bid, which may be null, and places it next to the load in each (load, offer) pair it
 * maps.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid

internal class BidPairMapper(private val bid: LoadBid?) {

    // Produces ((load, bid), offer string)
    fun applyMapper(it: Pair<Load, String>) = it.first to bid to it.second
}
