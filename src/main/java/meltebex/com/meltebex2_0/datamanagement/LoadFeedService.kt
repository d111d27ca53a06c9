/*
 * Keeps the carrier's offered loads and shares them through a stream that replays the latest list.
 * fetchOfferedLoadsPage asks for pages of offers for the signed-in carrier's DOT and builds one
 * filtered, deduplicated, sorted list. It publishes a copy after every page and chains the next
 * page until the total is covered. refreshOfferedLoads and rejectOffer both restart it at page
 * one, and one instance is shared through the companion.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

class LoadFeedService {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the latest offers; new subscribers get it at once, and it stays empty until a first
     * page or a first failure is published.
     */
    private val _offers = BehaviorSubject.create<List<Load>>()

    val offeredLoads: Observable<List<Load>>
        get() = _offers

    /**
     * Resolves to the load paired with its broker id; a missing id or any API error gives an empty
     * id, so only the offline check fails the Single.
     */
    fun fetchBrokerOffer(load: Load, dot: String): Single<Pair<Load, String>> {
        if (!App.instance.isInternetConnected()) {
            return Single.error(Exception(App.instance.getString(R.string.no_internet_connection_excl)))
        }

        return AppApi.getBrokerOffer2(load.id, dot)
            .subscribeOn(Schedulers.io())
            .map { response ->
                Pair(load, response.data?.getBrokerOffer?.brokerId ?: "")
            }
            .onErrorReturn {
                Pair(load, "")
            }
    }

    fun refreshOfferedLoads() {
        compositeDisposable.add(
            fetchOfferedLoadsPage()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(Action { this.logRefreshSuccess() }) { e -> Timber.e(e, "Failed to refresh offers") }
        )
    }

    fun fetchOfferedLoadsPage(page: Int = 1, pagedOffers: ArrayList<Load>? = null): Completable {
        Timber.e("#PAGINATION searchOfferedLoads loadsBrokeredPage: %s, offersSize: %s", page, pagedOffers?.size)
        val carrierDot = UserSessionStore.instance.currentUser?.carrier?.dot
        return AppApi.getLoadOffersByCarrierDot2(carrierDot, page, PAGE_LIMIT)
            .flatMapCompletable { response ->
                var nextPage = page
                // Only the first call creates the list; later pages append to the same instance,
                // and each emission is a separate copy of it.
                val allOffers = pagedOffers ?: ArrayList()

                // Paging example: with total 250 and limit 100, page 1 (250 > 100) and page 2 (250
                // > 200) ask for more, while page 3 (250 > 300 is false) is last. Only unbooked
                // loads with showable locations are kept, and a tmwNumber already present,
                // ignoring case, is skipped.
                response.data.getLoadsBrokered?.let { loadsBrokered ->
                    if (loadsBrokered.total > page * PAGE_LIMIT) nextPage++
                    loadsBrokered.result?.let { matches ->
                        matches
                            .filter { m ->
                                m.loadsServiceLoad?.let {
                                    !it.isBooked && !SnackbarHelper.shouldHideLocations(it.locations)
                                } ?: false
                            }
                            .mapNotNull { it.loadsServiceLoad }
                            .forEach { load ->
                                if (allOffers.none { it.tmwNumber.equals(load.tmwNumber, ignoreCase = true) }) {
                                    allOffers.add(load)
                                }
                            }
                    }
                }

                // These two stable sorts order the list by the first stop's appointmentSet
                // descending, with ties by appointmentStart ascending; first() throws for a load
                // without locations, which ends in onErrorComplete.
                if (allOffers.size > 1) allOffers.sortWith { left, right ->
                    compareValues(
                        left.locations.first().appointmentStart,
                        right.locations.first().appointmentStart
                    )
                }

                if (allOffers.size > 1) allOffers.sortWith { left, right ->
                    compareValues(
                        right.locations.first().appointmentSet,
                        left.locations.first().appointmentSet
                    )
                }

                // A copy goes out after every page, so subscribers see the list grow while later
                // appends leave sent lists unchanged.
                _offers.onNext(ArrayList(allOffers))
                if (nextPage > page) fetchOfferedLoadsPage(nextPage, allOffers)
                else {
                    Timber.e("#PAGINATION searchOfferedLoads FINAL RESULT loadsBrokeredPage: %s, offersSize: %s", page, allOffers.size)
                    // The badge count is set only on the last page.
                    BadgeManager.updateLoadsBadge(count = allOffers.size)
                    Completable.complete()
                }
            }
            .onErrorComplete {
                Timber.e(it)
                // Every error completes the chain; an earlier list is kept, and an empty one is
                // sent only if nothing was sent yet.
                if (!_offers.hasValue()) {
                    _offers.onNext(emptyList())
                }
                true
            }
    }

    private fun logRefreshSuccess() {
        Timber.d("Successfully refreshed offers")
    }

    fun rejectOffer(loadId: String, carrierId: String, brokerId: String, rejectionReason: String): Completable {
        // After the delete succeeds, offers reload from page one; a reload failure does not fail
        // the result, but a delete error does.
        return AppApi.postDeleteBrokerOffer2(loadId, carrierId, brokerId, rejectionReason)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { fetchOfferedLoadsPage().onErrorComplete { true } }
    }

    companion object {
        private const val PAGE_LIMIT = 100
        private val instanceRef = AtomicReference<LoadFeedService?>(null)

        /**
         * Renames the Java getter so it does not clash with getInstance(); all three accessors
         * return the one lazily created instance.
         */
        @get:JvmName("instanceValue")
        val instance: LoadFeedService
            get() = shared

        fun getInstance(): LoadFeedService = shared

        val shared: LoadFeedService
            get() {
                synchronized(instanceRef) {
                    if (instanceRef.get() == null) {
                        instanceRef.set(LoadFeedService())
                    }
                    return instanceRef.get()!!
                }
            }
    }
}
