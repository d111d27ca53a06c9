package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.datamanagement.OfferRepository
import java.util.Date
import sg.a_2
import yd.r_2

internal class BidLookupMapper(
    private val response: Map<String, LoadBid>,
    private val loadId: String,
    private val dot: String
) {

    /**
     * A bids map with no entry for loadId yields a null bid, but the broker offer is still
     * fetched.
     */
    fun applyMapper(load: Load): r_2<Pair<Pair<Load, LoadBid?>, String>> {
        val bidComp = response[loadId]
        val bid = if (bidComp != null) {
            val status = bidComp.status
            val counterOffer = bidComp.activeCounterOffer
            // The same timestamp is logged both as a Date and as its raw value, so the two can be
            // compared in the log.
            val updatedAt = Date(bidComp.accurateUpdatedAt)
            val priceUpdatedAt = bidComp.accurateUpdatedAt
            a_2.a.c("#BIDSStamp bids info status: $status counterOffer: $counterOffer priceUpdateddAt: $updatedAt ($priceUpdatedAt)")
            bidComp
        } else {
            null
        }
        return OfferRepository.getInstance().fetchBrokerOffer(load, dot).q(BidPairMapper(bid)::applyMapper)
    }
}
