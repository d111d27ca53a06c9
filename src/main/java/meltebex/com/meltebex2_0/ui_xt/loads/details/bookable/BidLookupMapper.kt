/*
 * Finds the bid for one load id in a map of bids and logs its status, counter offer and update
 * time. It then fetches the broker offer for the load and combines the results into ((load, bid),
 * offer).
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.datamanagement.LoadFeedService
import java.util.Date
import timber.log.Timber
import io.reactivex.rxjava3.core.SingleSource

internal class BidLookupMapper(
    private val response: Map<String, LoadBid>,
    private val loadId: String,
    private val dot: String
) {

    fun applyMapper(load: Load): SingleSource<Pair<Pair<Load, LoadBid?>, String>> {
        val bidComp = response[loadId]
        // When loadId has no entry in the map, the bid is null and the broker offer fetch still
        // runs.
        val bid = if (bidComp != null) {
            val status = bidComp.status
            val counterOffer = bidComp.activeCounterOffer
            val updatedAt = Date(bidComp.accurateUpdatedAt)
            val priceUpdatedAt = bidComp.accurateUpdatedAt
            Timber.e("#BIDSStamp bids info status: $status counterOffer: $counterOffer priceUpdateddAt: $updatedAt ($priceUpdatedAt)")
            bidComp
        } else {
            null
        }
        return LoadFeedService.getInstance().fetchBrokerOffer(load, dot).map(BidPairMapper(bid)::applyMapper)
    }
}
