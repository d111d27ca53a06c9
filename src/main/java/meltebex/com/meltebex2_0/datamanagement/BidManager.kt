package meltebex.com.meltebex2_0.datamanagement

import de.d_2
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.api.MeltebexApi
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.api.models.PostLoadFeedBidRequest
import meltebex.com.meltebex2_0.api.models.PostLoadFeedUpdateBidRequest
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.model.User
import tracking.UserTracker
import yd.b_2
import yd.f_2
import yd.j_2
import yd.n_2
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Singleton owning the latest bids per load; a minute timer refreshes them and callers read the
 * stream from getBidsStream.
 */
class BidManager {
    companion object {
        /**
         * Uninitialized instance of the Singleton
         */
        private val INSTANCE = AtomicReference<BidManager>()

        /**
         * Gets the singleton instance, initializing one if it has not yet been instantiated
         *
         * @return the singleton instance
         */
        val instance: BidManager
            get() {
                // Locking on the holder makes the null check and set one step, so concurrent first
                // calls share one instance.
                synchronized(INSTANCE!!) {
                    if (INSTANCE!!.get() == null) {
                        INSTANCE.set(BidManager())
                    }
                    return INSTANCE!!.get()!!
                }
            }
    }

    private val _bids: ve.a_2<Map<String, LoadBid>>
    private val compositeDisposable = be.a_2()

    init {
        // Seeded with an empty map so a subscriber gets a value before the first refresh ends.
        _bids = ve.a_2.E()
        _bids.e(HashMap())

        // Fires every minute; each tick only refetches when a newer update counter is pending.
        val minuteTimer: j_2<Long> = j_2.p(1, TimeUnit.MINUTES)
                .y(ue.a_2.b())
        compositeDisposable.c(
            minuteTimer.v(
                d_2 {
                    sg.a_2.a.c("#BIDS TIMER SUCCESS")
                    this.refreshBidsIfChanged()
                },
                d_2 { sg.a_2.a.c("#BIDS TIMER FAILED") })
        )
    }

    fun updateBidPriceHold(bidId: String, notes: String?, userId: String): n_2<Any> {
        val request = PostLoadFeedUpdateBidRequest(status = PostLoadFeedUpdateBidRequest.BidStatus.price_hold, priceHoldNote = notes)
        return MeltebexApi.postUpdateBid2(bidId, request).k { stampPriceHold(userId, it) }
    }

    private fun stampPriceHold(userId: String, it: Any?) {
        UserTracker.setUserId(userId)
    }

    /**
     * The last counter applied starts below the pending one, so the first check after launch
     * always fetches.
     */
    private var bidsLastUpdate: Long = 0
    private var bidsUpdate: Long = 1

    /**
     * Skips quietly with no user, no connection or no feature access; the pending counter stays
     * above the applied one, so a later tick retries.
     */
    private fun refreshBidsIfChanged() {
        val user = UserSessionStore.getInstance().currentUser
        if (user != null) {
            if (!App.instance!!.isInternetConnected) return
            if (bidsUpdate > bidsLastUpdate) {
                if (!FeatureManager.instance.canManageFeatures()) return
                compositeDisposable.c(
                    refreshBidsRx(user)
                        .x(ue.a_2.b())
                        .p(ue.a_2.a())
                        .v(
                            de.a_2 { bidsLastUpdate = bidsUpdate },
                            d_2 { error -> sg.a_2.a.e(error, "#BIDS FAILED TO CONSUME UPDATE") })
                )
            }

        }
    }

    fun refreshBidsRx(user: User): b_2 {
        return MeltebexApi.getBidsByCarrierId2(user.carrier.id).o { bidResponse ->
            val results = bidResponse.data.loadBids
            if (results != null) {
                // Bids without a service load or with no locations are dropped and never reach the
                // map or the badge.
                val bids = results.filter{ it.shouldDisplay }
                val bidsByLoadIds = HashMap<String, LoadBid>()
                for (bid in bids) {
                    val load = bid.loadsServiceLoad ?: continue
                    if(load.locations.isEmpty()) continue

                    // a pending bid always replaces a non-pending one; otherwise an older bid is skipped
                    if (bid.isPending) {
                        val bidResult = bidsByLoadIds[load.id]
                        if (bidResult != null && bidResult.isPending && bid.accurateUpdatedAt < bidResult.accurateUpdatedAt) continue
                    } else if (bid.accurateUpdatedAt < (bidsByLoadIds[load.id]?.accurateUpdatedAt ?: 0L)) {
                        continue
                    }
                    if(bidsByLoadIds[load.id] != null){
                        sg.a_2.a.c("#BIDS duplicate found")
                    }
                    bidsByLoadIds[load.id] = bid
                }

                // The badge counts loads, not bids, so two bids on one load count once.
                BadgeManager.updateLoadsBadge(bidsByLoadIds.keys.size)

                // When the response has no bid list, the stream and badge keep their old values.
                _bids.e(bidsByLoadIds)

                b_2.d()
            }
            sg.a_2.a.c("#BIDS UPDATE CONSUMED")
            return@o b_2.d()
        }
    }

    /**
     * Raising the counter above the applied one marks bids stale; refresh runs at once instead of
     * waiting for the next tick.
     */
    fun setBidsUpdate(bidsUpdate: Long) {
        this.bidsUpdate = bidsUpdate
        refreshBidsIfChanged()
    }

    fun updateBidPrice(bidId: String, price: Float, notes: String?, userId: String): n_2<Any> {
        val request = PostLoadFeedUpdateBidRequest(bidPrice = price, priceHoldNote = notes)
        return MeltebexApi.postUpdateBid2(bidId,request).k { stampPrice(userId, it) }
    }

    private fun stampPrice(userId: String, it: Any?) {
        UserTracker.setUserId(userId)
    }

    fun acceptCounterOffer(counterOfferId: String, user: User): b_2 {
        // Active missions are fetched only after the accept succeeds, and the result is mapped to
        // completion.
        return MeltebexApi.postAcceptCounterOffer2(counterOfferId).k {stampAcceptCounterOffer(user, it) }.o {loadAfterCounterOffer(user, it) }
    }

    private fun stampAcceptCounterOffer(user: User, it: Any?) {
        UserTracker.setUserId(user.id)
    }

    private fun loadAfterCounterOffer(user: User, it: Any?): f_2 {
        return LoadRepository.getInstance().fetchActiveMissions(user, true)
            .r { true }
    }

    fun markBidNoCapacity(bidId: String, userId: String): n_2<Any> {
        val request = PostLoadFeedUpdateBidRequest(status = PostLoadFeedUpdateBidRequest.BidStatus.no_capacity)
        return MeltebexApi.postUpdateBid2(bidId,request).k { stampNoCapacity(userId, it) }
    }

    private fun stampNoCapacity(userId: String, it: Any?) {
        UserTracker.setUserId(userId)
    }

    fun postNewBid(price: Float, notes: String?, loadId: String, carrierDot: String, userId: String): n_2<Any> {
        val postBid = PostLoadFeedBidRequest(bidPrice = price, notes = notes, loadByCarrier =  carrierDot, loadId = loadId)
        return MeltebexApi.postNewBid2(postBid).k { stampNewBid(userId, it)  }
    }

    private fun stampNewBid(userId: String, it: Any?) {
        UserTracker.setUserId(userId)
    }

    fun getBidsStream(): j_2<Map<String, LoadBid>> {
        return _bids
    }
}
