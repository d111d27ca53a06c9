package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.MeltebexApi
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import yd.b_2
import yd.j_2
import yd.n_2
import java.util.concurrent.atomic.AtomicReference

/**
 * Obtain through shared so every caller observes the same offeredLoads stream.
 */
class LoadFeedService {
    private val compositeDisposable = be.a_2()

    private val _offers = ve.a_2.E<List<Load>>()

    val offeredLoads: j_2<List<Load>>
        get() = _offers

    fun fetchBrokerOffer(load: Load, dot: String): n_2<Pair<Load, String>> {
        if (!App.instance.isInternetConnected()) {
            return n_2.l(Exception(App.instance.getString(R.string.no_internet_connection_excl)))
        }

        // Any API failure is turned into an empty broker id rather than an error, so callers must
        // treat "" as no broker offer.
        return MeltebexApi.getBrokerOffer2(load.id, dot)
            .z(ue.a_2.b())
            .q { response ->
                Pair(load, response.data?.brokerOffer?.brokerId ?: "")
            }
            .u {
                Pair(load, "")
            }
    }

    fun refreshOfferedLoads() {
        compositeDisposable.c(
            fetchOfferedLoadsPage()
                .x(ue.a_2.b())
                .p(ue.a_2.a())
                .v(de.a_2 { this.logRefreshSuccess() }) { e -> sg.a_2.a.e(e, "Failed to refresh offers") }
        )
    }

    /**
     * Recursively walks pages, carrying the accumulated list forward; each page emits the partial
     * list so the UI fills in while loading continues.
     */
    fun fetchOfferedLoadsPage(page: Int = 1, pagedOffers: ArrayList<Load>? = null): b_2 {
        sg.a_2.a.c("#PAGINATION searchOfferedLoads loadsBrokeredPage: %s, offersSize: %s", page, pagedOffers?.size)
        val carrierDot = UserSessionStore.instance.currentUser?.carrier?.dot
        return MeltebexApi.getLoadOffersByCarrierDot2(carrierDot, page, PAGE_LIMIT)
            .o { response ->
                var nextPage = page
                // Only the first call creates the list; later pages append to the same instance
                // that was already emitted.
                val allOffers = pagedOffers ?: ArrayList()

                response.data.loadsBrokered?.let { loadsBrokered ->
                    if (loadsBrokered.total > page * PAGE_LIMIT) nextPage++
                    loadsBrokered.result?.let { matches ->
                        matches
                            .filter { m ->
                                m.loadsServiceLoad?.let {
                                    // Booked loads and loads whose locations should be hidden are
                                    // dropped; entries without a load are dropped too.
                                    !it.isBooked && !SnackbarHelper.shouldHideLocations(it.locations)
                                } ?: false
                            }
                            .mapNotNull { it.loadsServiceLoad }
                            .forEach { load ->
                                if (allOffers.none { it.tmwNumber.equals(load.tmwNumber, ignoreCase = true) }) {
                                    // Duplicate tmw numbers across pages are skipped, comparing
                                    // without case.
                                    allOffers.add(load)
                                }
                            }
                    }
                }

                // Sorting by appointment start first, then by appointmentSet with a stable sort,
                // leaves set appointments grouped first and each group ordered by start time.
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

                _offers.e(allOffers)
                // Another page exists only when total exceeds loads seen so far, e.g. total 250
                // with limit 100 fetches pages 1, 2 and 3.
                if (nextPage > page) fetchOfferedLoadsPage(nextPage, allOffers)
                else {
                    sg.a_2.a.c("#PAGINATION searchOfferedLoads FINAL RESULT loadsBrokeredPage: %s, offersSize: %s", page, allOffers.size)
                    // The badge is updated once, with the final count, after the last page.
                    BadgeManager.updateLoadsBadge(count = allOffers.size)
                    b_2.d()
                }
            }
            .r {
                sg.a_2.a.d(it)
                // On failure an empty list is emitted only if nothing was emitted before, so
                // earlier results stay visible; the error is then swallowed.
                if (!_offers.G()) {
                    _offers.e(emptyList())
                }
                true
            }
    }

    private fun logRefreshSuccess() {
        sg.a_2.a.a("Successfully refreshed offers")
    }

    fun rejectOffer(loadId: String, carrierId: String, brokerId: String, rejectionReason: String): b_2 {
        return MeltebexApi.postDeleteBrokerOffer2(loadId, carrierId, brokerId, rejectionReason)
            .z(ue.a_2.b())
            .o { fetchOfferedLoadsPage().r { true } }
    }

    companion object {
        private const val PAGE_LIMIT = 100
        private val instance = AtomicReference<LoadFeedService?>(null)

        val shared: LoadFeedService
            get() {
                // The lock makes the check and set atomic, so concurrent first calls create only
                // one instance.
                synchronized(instance) {
                    if (instance.get() == null) {
                        instance.set(LoadFeedService())
                    }
                    return instance.get()!!
                }
            }
    }
}
