/*
 * Models a bid on a load, with its counter-offer and event history, and works out from them what a
 * screen should show. The raw status string is parsed by BidStatus.fromStatus, then its timestamp
 * is weighed against the active counter-offer's to pick a BiddingStatus, which the isBid flags and
 * shouldDisplay read. Each history entry classifies itself as a carrier bid, carrier hold,
 * counter-offer or broker bid. Those flags drive both the remaining-bid count and the filtered,
 * time-sorted history.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.api.models.LoadBid.BidStatus.*

@GraphQL
@Keep
data class LoadBid(val id: String,
                   val price: Double,
                   val status: String,
                   val notes: String?,
                   val sourceType: SourceType,
                   val loadsServiceLoad: Load?,
                   val activeCounterOffer: CounterOffer?,
                   val bidHistory: List<BidHistory>,
                   private val updatedAt: Long,
                   private val priceUpdatedAt: Long?) {

    enum class SourceType {
        broker,
        carrier
    }

    @GraphQL
    @Keep
    data class CounterOffer(val id: String,
                            val price: Double,
                            val notes: String?,
                            val updatedAt: Long?)

    @GraphQL
    @Keep
    data class BidHistory(val event: BidEvent,
                          val data: BidHistoryData,
                          val createdAt: Long,
                          val createdBy: BidHistoryCreatedBy) {
        /**
         * An entry counts as broker-created whenever its creator has a broker object, even one
         * whose name is null.
         */
        private val isBrokerCreated: Boolean
            get() = createdBy.broker != null

        val isCarrierPriceHold: Boolean
            get() = isNewCarrierBid && BidStatus.fromStatus(data.status ?: "") == BidStatus.price_hold

        val isNewCarrierBid: Boolean
            get() = !isBrokerCreated && (event == BidEvent.create_bid || event == BidEvent.update_bid)

        val isCounterOffer: Boolean
            get() = event == BidEvent.create_counter_offer || event == BidEvent.update_counter_offer

        val isBrokerCreatedBid: Boolean
            get() = isBrokerCreated && (event == BidEvent.create_bid || event == BidEvent.update_bid)

        enum class BidEvent {
            accept_bid,
            create_bid,
            delete_bid,
            update_bid,
            auto_reject_bid,
            accept_counter_offer,
            update_counter_offer,
            create_counter_offer,
            reject_counter_offer,
            carrier_decrease_bid
        }


        @GraphQL
        @Keep
        data class BidHistoryData(val price: Double,
                                  val status: String?,
                                  val notes: String?)

        @GraphQL
        @Keep
        data class BidHistoryCreatedBy(val broker: Broker?) {

            @GraphQL
            @Keep
            data class Broker(val name: String?)
        }
    }

    enum class BiddingStatus {
        bid_in_review,
        bid_held,
        counter_offer_received,
        bid_rejected,
        bid_accepted
    }

    enum class BidStatus {
        live,
        price_hold,
        pending,
        no_capacity,
        price_rejected,
        accepted,
        auto_rejected;


        companion object {
            /**
             * Matching ignores case, so "LIVE" and "live" both give live; any other text yields
             * null, which the callers read as rejected, not pending, or not a hold.
             */
            fun fromStatus(status: String): BidStatus? {
                return when {
                    status.equals("live", ignoreCase = true) -> live
                    status.equals("pending", ignoreCase = true) -> pending
                    status.equals("price_hold", ignoreCase = true) -> price_hold
                    status.equals("no_capacity", ignoreCase = true) -> no_capacity
                    status.equals("price_rejected", ignoreCase = true) -> price_rejected
                    status.equals("accepted", ignoreCase = true) -> accepted
                    status.equals("auto_rejected", ignoreCase = true) -> auto_rejected
                    else -> null
                }
            }
        }
    }

    private val biddingStatus: BiddingStatus
        get() {
            // A missing counter-offer, or one without a timestamp, counts as time 0, so the bid's
            // own status wins whenever its time is positive.
            val counterOfferUpdate = activeCounterOffer?.updatedAt ?: 0L
            return when {
                // Whichever changed last decides: a bid updated at 200 after a counter-offer at
                // 150 maps by its status, while a bid at 150 or earlier shows the counter-offer,
                // so equal times favour the counter-offer.
                accurateUpdatedAt > counterOfferUpdate -> when (BidStatus.fromStatus(status)) {
                    live -> BiddingStatus.bid_in_review
                    price_hold -> BiddingStatus.bid_held
                    pending -> BiddingStatus.bid_in_review
                    accepted -> BiddingStatus.bid_accepted
                    price_rejected -> BiddingStatus.bid_rejected
                    auto_rejected -> BiddingStatus.bid_rejected
                    no_capacity -> BiddingStatus.bid_rejected
                    null -> BiddingStatus.bid_rejected
                }
                else ->
                    BiddingStatus.counter_offer_received
            }
        }

    val accurateUpdatedAt: Long
        get() = if ((priceUpdatedAt ?: 0) > 0)
            priceUpdatedAt ?: 0
        else
            updatedAt


    val bidsRemaining: Int
        get() {
            // Carrier bids in price_hold do not use up the allowance, and broker-created entries
            // and counter-offers are never counted.
            val newCarrierBids = bidHistory.filter { !it.isCarrierPriceHold && it.isNewCarrierBid }.size
            val remainingBids = MAX_NUMBER_BIDS - newCarrierBids
            return when {
                // Clamped at zero: with MAX_NUMBER_BIDS at 3 and five counted bids, 3 - 5 = -2
                // becomes 0.
                remainingBids >= 0 -> remainingBids
                else -> 0
            }
        }

    fun getDisplayableHistory(loadPrice: Double): List<BidHistory> {
        // Keeps entries priced above loadPrice, plus carrier holds at any price, but only for
        // carrier bids, counter-offers and broker bids, and returns them oldest first through
        // BidHistoryComparator. Accept, delete, reject and decrease events are dropped.
        return bidHistory.filter { (it.data.price > loadPrice || it.isCarrierPriceHold) && (it.isNewCarrierBid || it.isCounterOffer || it.isBrokerCreatedBid) }.sortedWith(BidHistoryComparator())
    }

    val isBidUnderReview: Boolean
        get() = biddingStatus == BiddingStatus.bid_in_review

    val isBidHeld: Boolean
        get() = biddingStatus == BiddingStatus.bid_held

    val isBidCounterOffer: Boolean
        get() = biddingStatus == BiddingStatus.counter_offer_received

    val isBidDeclined: Boolean
        get() = biddingStatus == BiddingStatus.bid_rejected

    val isPending: Boolean
        get() {
            // An unrecognised status is never pending.
            val status = BidStatus.fromStatus(status) ?: return false
            return status == live || status == pending || status == price_hold
        }

    val isBooked: Boolean
            get() = BidStatus.fromStatus(status) == auto_rejected

    val shouldDisplay: Boolean
        get() = biddingStatus != BiddingStatus.bid_accepted && biddingStatus != BiddingStatus.bid_rejected && loadsServiceLoad?.isBooked != true


    companion object {
        const val MAX_NUMBER_BIDS = 3
    }
}
