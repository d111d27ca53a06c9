package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.MeltebexApi
import meltebex.com.meltebex2_0.api.models.Customer
import meltebex.com.meltebex2_0.api.models.GetLoadFeedSearchRequest
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.model.User
import java.util.concurrent.atomic.AtomicReference
import app.model.GetCustomerByIdResponse
import app.model.PostBookLoadResponse
import yd.n_2

class LoadRepository private constructor() {

    fun postLoad(loadId: String, user: User): n_2<PostBookLoadResponse> {
        return MeltebexApi.postBookLoad2(loadId, user)
            .n { response ->
                // refresh the user's loads; a failed refresh still yields the booking response
                LoadSyncRepository.getInstance()
                    .fetchAndUpdateLoads(user, true)
                    .r { true }
                    .C { response }
            }
    }

    fun findCustomer(customerNumber: String?, location: Load.Location): n_2<Customer> {

        val app = App.getInstance()

        // Fails fast without a network call when offline.
        if (!app.isInternetConnected()) {
            return n_2.l(Exception(app.getString(R.string.no_internet_connection_excl)))
        }

        val extractedCustomer = location.customer
        // Only the location customer's telephone is carried over, with an empty list for the rest.
        val defaultCustomer =
            Customer(extractedCustomer?.telephone, listOf())

        // No number means no lookup; the default customer is returned directly.
        return if (customerNumber.isNullOrEmpty()) {
            n_2.p(defaultCustomer)
        } else MeltebexApi.getCustomerById2(customerNumber)
            .u { customerErrorFallback(defaultCustomer, it) }
            .q {
                sg.a_2.a.c(
                    "#LOAD setting customer byId: %s customer: %s",
                    customerNumber,
                    it
                )
                it.data?.customerById
            }
    }

    private fun customerErrorFallback(
        default: Customer,
        it: Throwable
    ): GetCustomerByIdResponse {

        return GetCustomerByIdResponse(
            GetCustomerByIdResponse.CustomerData(
                default
            )
        )
    }

    fun getLoadById(id: String): n_2<Load> {
        val app = App.getInstance()

        if (!app.isInternetConnected()) {
            return n_2.l(Exception(app.getString(R.string.no_internet_connection_excl)))
        }

        return MeltebexApi.getLoadById2(id)
            .z(ue.a_2.b())
            .t(ue.a_2.b())
            .q {
                try {
                    // A missing data field throws here and is reported as load not found.
                    it.data.loadById

                } catch (e: Exception) {
                    sg.a_2.a.h(e, "getLoad")
                    throw Throwable(App.getInstance().getString(R.string.load_was_not_found))
                }
            }
    }

    // searchLoadFeed using recursive call
    fun searchLoadFeed2(
        request: GetLoadFeedSearchRequest, page: Int = 1, pagedLoads: ArrayList<Load>? = null
    ): n_2<List<Load>> {

        sg.a_2.a.c("#PAGINATION searchLoadFeed page: %s, pagedLoadsSize: %s", page, pagedLoads?.size)
        val startTime = System.currentTimeMillis()

        return MeltebexApi.getLoadFeedSearch2(
            request = request,
            page = page,
            limit = ALL_LOADS_SEARCH_PAGE_LIMIT
        )
            .z(ue.a_2.b())
            .t(ue.a_2.b())
            .n {
                // The accumulator is shared across recursive page calls; the first page starts
                // with a new list.
                val acc: ArrayList<Load> = pagedLoads ?: ArrayList()

                sg.a_2.a.c(
                    "#PAGINATION page: %s, all results: %s",
                    page,
                    it.data.usxLoads?.data?.size
                )
                it.data.usxLoads?.let {
                    // Booked loads and loads with invalid locations are dropped before the
                    // duplicate check.
                    it.data?.filter { !it.isBooked && !DialogUtils.isInvalidLocations(it.locations) }?.forEach { load ->
                        val currentLoad = load
                        var exists = false
                        // Loads are added only when no existing entry has the same tmw number; a
                        // load with a null tmw number counts as a duplicate whenever the list
                        // already holds anything, so only the first such load can get in.
                        if (!acc.isNullOrEmpty()) {
                            for (l in acc) {
                                if (load.tmwNumber == null) {
                                    exists = true
                                    break
                                } else if (DialogUtils.isSameTmwNumber(l.tmwNumber, load.tmwNumber)) {
                                    exists = true
                                    break
                                }
                            }
                        }
                        if (!exists) {
                            acc.add(currentLoad)
                        }
                    }
                }

                // Both sorts read locations.first(), so every kept load must have at least one
                // location.
                if (acc.size > 1) {
                    acc.sortWith(Comparator { o2, o1 ->
                        compareValues(
                            o2.locations.first().appointmentStart,
                            o1.locations.first().appointmentStart
                        )
                    })
                }

                // Sorting is stable, so the appointmentSet order wins and ties keep the earlier
                // appointmentStart order; o1 and o2 are swapped here, so this key is descending.
                if (acc.size > 1) {
                    acc.sortWith(Comparator { o2, o1 ->
                        compareValues(
                            o1.locations.first().appointmentSet,
                            o2.locations.first().appointmentSet
                        )
                    })
                }

                sg.a_2.a.c("#PAGINATION page: %s, filtered results: %s", page, acc.size)
                it.data.usxLoads?.run {
                    paginator?.run {
                        // Recurses into the next page with the same accumulator until currentPage
                        // reaches totalPages; a missing paginator ends paging after this page.
                        if (currentPage < totalPages) {
                            return@n searchLoadFeed2(request, currentPage + 1, acc)
                        }
                    }
                }

                sg.a_2.a.c("#PAGINATION searchLoadFeed FINAL RESULT page: %s, loads: %s", page, acc.size)
                // startTime is per call, so this measures only the last page's request, not the
                // whole search.
                sg.a_2.a.c("#SEARCH total time: " + (System.currentTimeMillis() - startTime) + "millis")
                n_2.p(acc)
            }
    }

    companion object {
        /**
         * Up to 500 loads are asked for per page.
         */
        private const val ALL_LOADS_SEARCH_PAGE_LIMIT = 500

        private var forceRMIS = false

        fun isForceRMIS() = forceRMIS

        fun setForceRMIS(forceRMIS: Boolean) {
            this.forceRMIS = forceRMIS
        }

        /**
         * The next getInstance call creates a fresh repository.
         */
        fun clearInstance() {
            INSTANCE.set(null)
        }

        private val INSTANCE = AtomicReference<LoadRepository>(null)
        fun getInstance(): LoadRepository {
            synchronized(INSTANCE) {
                if (INSTANCE.get() == null) {
                    INSTANCE.set(LoadRepository())
                }
                return INSTANCE.get()!!
            }
        }
    }
}
