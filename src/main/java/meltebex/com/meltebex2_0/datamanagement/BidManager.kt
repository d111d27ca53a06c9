/*
 * Holds the latest displayable bid per load id in a BehaviorSubject that starts with an empty map
 * and is exposed read-only through bidsStream. A one-minute interval calls refreshBidsIfChanged.
 * That method fetches only when a user session exists, the device is online, bidsUpdate is ahead
 * of bidsLastUpdate and the feature manager allows it. setBidsUpdate moves that counter forward
 * and checks right away. The bid-changing calls post to AppApi and set the tracker's user id only
 * when the post succeeds.
 */
package meltebex.com.meltebex2_0.datamanagement

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.api.models.PostLoadFeedBidRequest
import meltebex.com.meltebex2_0.api.models.PostLoadFeedUpdateBidRequest
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.model.User
import tracking.UserTracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Singleton owning the latest bids per load; a minute timer refreshes them and callers read the
 * stream from bidsStream.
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
        @JvmName("obtainInstance")
        fun getInstance(): BidManager = instance

        /**
         * Locking on the AtomicReference lets only one caller create the BidManager when several
         * threads ask at once; every later call returns that same object.
         */
        val instance: BidManager
            get() {
                synchronized(INSTANCE!!) {
                    if (INSTANCE!!.get() == null) {
                        INSTANCE.set(BidManager())
                    }
                    return INSTANCE!!.get()!!
                }
            }
    }

    private val _bids: BehaviorSubject<Map<String, LoadBid>>
    private val compositeDisposable = CompositeDisposable()

    init {
        _bids = BehaviorSubject.create()
        // Seeding an empty map means subscribers to bidsStream get a value at once, before the
        // first fetch finishes.
        _bids.onNext(HashMap())

        // The first tick comes one minute after construction, not at start, so an earlier refresh
        // has to come from setBidsUpdate.
        val minuteTimer: Observable<Long> = Observable.interval(1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
        compositeDisposable.add(
            minuteTimer.subscribe(
                Consumer {
                    Timber.e("#BIDS TIMER SUCCESS")
                    this.refreshBidsIfChanged()
                },
                Consumer { Timber.e("#BIDS TIMER FAILED") })
        )
    }

    /**
     * The returned Single does nothing until it is subscribed; if the post fails, the tracker is
     * not touched.
     */
    fun updateBidPriceHold(bidId: String, notes: String?, userId: String): Single<Any> {
        val request = PostLoadFeedUpdateBidRequest(status = PostLoadFeedUpdateBidRequest.BidStatus.price_hold, notes = notes)
        return AppApi.postUpdateBid2(bidId, request).doOnSuccess { stampPriceHold(userId, it) }
    }

    private fun stampPriceHold(userId: String, it: Any?) {
        UserTracker.setUserId(userId)
    }

    /**
     * The counters start at 0 and 1, so the first eligible tick fetches. A successful fetch copies
     * bidsUpdate into bidsLastUpdate, and later ticks skip until setBidsUpdate raises bidsUpdate
     * again.
     */
    private var bidsLastUpdate: Long = 0
    private var bidsUpdate: Long = 1

    private fun refreshBidsIfChanged() {
        val user = UserSessionStore.getInstance().currentUser
        if (user != null) {
            if (!App.instance!!.isInternetConnected) return
            if (bidsUpdate > bidsLastUpdate) {
                if (!FeatureManager.instance.canManageFeatures()) return
                // bidsLastUpdate changes only on success, so a failed fetch leaves the counters
                // apart and the next tick tries again.
                compositeDisposable.add(
                    refreshBidsRx(user)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .subscribe(
                            Action { bidsLastUpdate = bidsUpdate },
                            Consumer { error -> Timber.e(error, "#BIDS FAILED TO CONSUME UPDATE") })
                )
            }

        }
    }

    fun refreshBidsRx(user: User): Completable {
        // If the response has no bid list, nothing is emitted and subscribers keep the previous
        // map.
        return AppApi.getBidsByCarrierId2(user.carrier.id).flatMapCompletable { bidResponse ->
            val results = bidResponse.data?.getBidsByCarrierId
            if (results != null) {
                // Bids with no load or with a load that has no locations are dropped too, so they
                // never count toward the badge.
                val bids = results.filter{ it.shouldDisplay }
                val bidsByLoadIds = HashMap<String, LoadBid>()
                for (bid in bids) {
                    val load = bid.loadsServiceLoad ?: continue
                    if(load.locations.isEmpty()) continue

                    // a pending bid always replaces a non-pending one; otherwise an older bid is skipped
                    if (bid.isPending) {
                        val bidResult = bidsByLoadIds[load.id]
                        // For example, with a stored pending bid at 200, a new pending bid at 100
                        // is skipped. A non-pending bid at 300 replaces the stored one, and a
                        // non-pending bid at 150 is skipped.
                        if (bidResult != null && bidResult.isPending && bid.accurateUpdatedAt < bidResult.accurateUpdatedAt) continue
                    } else if (bid.accurateUpdatedAt < (bidsByLoadIds[load.id]?.accurateUpdatedAt ?: 0L)) {
                        continue
                    }
                    // A hit here means an earlier bid for the same load is being overwritten.
                    if(bidsByLoadIds[load.id] != null){
                        Timber.e("#BIDS duplicate found")
                    }
                    bidsByLoadIds[load.id] = bid
                }

                // The badge shows the number of distinct loads, not the raw bid count.
                BadgeManager.updateLoadsBadge(bidsByLoadIds.keys.size)

                _bids.onNext(bidsByLoadIds)

                Completable.complete()
            }
            Timber.e("#BIDS UPDATE CONSUMED")
            return@flatMapCompletable Completable.complete()
        }
    }

    /**
     * A value that is not greater than the last applied one does not lead to a fetch.
     */
    fun setBidsUpdate(bidsUpdate: Long) {
        this.bidsUpdate = bidsUpdate
        refreshBidsIfChanged()
    }

    fun updateBidPrice(bidId: String, price: Float, notes: String?, userId: String): Single<Any> {
        val request = PostLoadFeedUpdateBidRequest(price = price, notes = notes)
        return AppApi.postUpdateBid2(bidId,request).doOnSuccess { stampPrice(userId, it) }
    }

    private fun stampPrice(userId: String, it: Any?) {
        UserTracker.setUserId(userId)
    }

    fun acceptCounterOffer(counterOfferId: String, user: User): Completable {
        // Errors from the accept post reach the caller. After a successful post, active missions
        // are fetched again with the flag set to true.
        return AppApi.postAcceptCounterOffer2(counterOfferId).doOnSuccess {stampAcceptCounterOffer(user, it) }.flatMapCompletable {loadAfterCounterOffer(user, it) }
    }

    private fun stampAcceptCounterOffer(user: User, it: Any?) {
        UserTracker.setUserId(user.id)
    }

    private fun loadAfterCounterOffer(user: User, it: Any?): CompletableSource {
        // Errors from the mission refresh are dropped, so the returned Completable depends only on
        // the accept post.
        return LoadRepository.getInstance().fetchAndUpdateActiveMissions(user, true)
            .onErrorComplete { true }
    }

    fun markBidNoCapacity(bidId: String, userId: String): Single<Any> {
        val request = PostLoadFeedUpdateBidRequest(status = PostLoadFeedUpdateBidRequest.BidStatus.no_capacity)
        return AppApi.postUpdateBid2(bidId,request).doOnSuccess { stampNoCapacity(userId, it) }
    }

    private fun stampNoCapacity(userId: String, it: Any?) {
        UserTracker.setUserId(userId)
    }

    /**
     * carrierDot is sent as the request's carrierId.
     */
    fun postNewBid(price: Float, notes: String?, loadId: String, carrierDot: String, userId: String): Single<Any> {
        val postBid = PostLoadFeedBidRequest(price = price, notes = notes, carrierId =  carrierDot, loadId = loadId)
        return AppApi.postNewBid2(postBid).doOnSuccess { stampNewBid(userId, it)  }
    }

    private fun stampNewBid(userId: String, it: Any?) {
        UserTracker.setUserId(userId)
    }

    /**
     * The subject is returned typed as Observable, so callers can't push values into it, and each
     * new subscriber gets the latest map replayed.
     */
    val bidsStream: Observable<Map<String, LoadBid>>
        get() = _bids
}
