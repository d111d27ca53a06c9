/*
 * Keeps the app's view of a carrier's missions and loads, and wraps the load endpoints of AppApi
 * as RxJava Singles and Completables. fetchAndUpdateActiveMissions pages through missions and
 * publishes them, plus the derived tracked and geofence loads, through BehaviorSubjects.
 * refreshLoadRX re-fetches one load and patches it into the published missions. Booking,
 * assigning, arrival or departure updates, pay submission and load edits first post to the server
 * and then refresh, so subscribers see the server's state. One instance is shared through the
 * companion's getInstance, and reset disposes its subscriptions and drops it so the next call
 * starts with empty subjects.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Customer
import meltebex.com.meltebex2_0.api.models.GetLoadFeedSearchRequest
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.User
import java.util.concurrent.atomic.AtomicReference
import app.model.GetCustomerByIdResponse
import app.model.PostBookLoadResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import android.text.format.DateUtils
import io.reactivex.rxjava3.disposables.Disposable
import meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotFilterParams
import meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotResponse
import meltebex.com.meltebex2_0.api.models.Mission
import meltebex.com.meltebex2_0.api.models.OrderLineItems
import meltebex.com.meltebex2_0.api.models.PostAssignLoadRequest
import meltebex.com.meltebex2_0.api.models.PostLoadRequest
import app.model.GetLoadByIdResponse
import app.model.GetOrderLineItemsResponse
import app.model.LoadStatus
import model.PostNewLoadResponse
import java.util.ArrayList
import java.util.Date
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 *  This class acts as the manager for Loads in the app.
 */

class LoadRepository private constructor() {
    var geofenceNotification: Boolean = false


    /**
     * The Single succeeds only after that mission fetch has finished, with the refresh flag set to
     * true, and it emits the booking response unchanged; if the booking call itself fails, no
     * refresh is made.
     */
    fun postLoad(loadId: String, user: User): Single<PostBookLoadResponse> {
        return AppApi.postBookLoad2(loadId, user)
            .flatMap { response ->
                // refresh the user's loads; a failed refresh still yields the booking response
                LoadRepository.getInstance()
                    .fetchAndUpdateActiveMissions(user, true)
                    .onErrorComplete { true }
                    .toSingle { response }
            }
    }

    /**
     * Resolves the customer for a load location. Only the offline check is reported as an error
     * here: with no customer number, a failed lookup or a response without a customer, it yields a
     * fallback Customer holding the location customer's telephone and an empty list.
     */
    fun findCustomer(customerNumber: String?, location: Load.Location): Single<Customer> {

        val app = App.getInstance()

        if (!app.isInternetConnected()) {
            return Single.error(Exception(app.getString(R.string.no_internet_connection_excl)))
        }

        // location.customer may be null, in which case the fallback's telephone is null too.
        val extractedCustomer = location.customer
        val defaultCustomer =
            Customer(extractedCustomer?.telephone, listOf())

        // A null or empty number skips the network call entirely.
        return if (customerNumber.isNullOrEmpty()) {
            Single.just(defaultCustomer)
        } else AppApi.getCustomerById2(customerNumber)
            .onErrorReturn { customerErrorFallback(defaultCustomer, it) }
            .map {
                Timber.e(
                    "#LOAD setting customer byId: %s customer: %s",
                    customerNumber,
                    it
                )
                it.data?.getCustomerById ?: defaultCustomer
            }
    }

    /**
     * Wraps the fallback customer in the same response shape the API returns, so the following map
     * step treats a failed lookup like a successful one.
     */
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

    /**
     * Fetches one load on the io scheduler; unlike refreshLoadRX it leaves the published missions
     * untouched and emits no refresh flag.
     */
    fun getLoadById(id: String): Single<Load> {
        val app = App.getInstance()

        if (!app.isInternetConnected()) {
            return Single.error(Exception(app.getString(R.string.no_internet_connection_excl)))
        }

        return AppApi.getLoadById2(id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                // Any exception raised while reading the load out of the response is logged and
                // replaced by an error carrying the localized load-not-found message.
                try {
                    it.data.getLoadsServiceLoadById

                } catch (e: Exception) {
                    Timber.w(e, "getLoad")
                    throw Throwable(App.getInstance().getString(R.string.load_was_not_found))
                }
            }
    }

    // searchLoadFeed using recursive call
    fun searchLoadFeed2(
        request: GetLoadFeedSearchRequest, page: Int = 1, pagedLoads: ArrayList<Load>? = null
    ): Single<List<Load>> {

        // Fetches one page of the load feed and recurses on the next page with the same
        // accumulator, so the final Single emits the unbooked loads from all pages, de-duplicated
        // and sorted. Page 1 is called with a null accumulator, which is created on the first
        // response.
        Timber.e("#PAGINATION searchLoadFeed page: %s, pagedLoadsSize: %s", page, pagedLoads?.size)
        val startTime = System.currentTimeMillis()

        return AppApi.getLoadFeedSearch2(
            request = request,
            page = page,
            limit = ALL_LOADS_SEARCH_PAGE_LIMIT
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                // Every recursive call passes this same list on, so loads from all pages collect
                // in one ArrayList.
                val acc: ArrayList<Load> = pagedLoads ?: ArrayList()

                Timber.e(
                    "#PAGINATION page: %s, all results: %s",
                    page,
                    it.getDataHolder().getUSXLoads()?.data?.size
                )
                it.getDataHolder().getUSXLoads()?.let {
                    // Booked loads and loads whose locations SnackbarHelper.shouldHideLocations
                    // flags are dropped before de-duplication.
                    it.data?.filter { !it.isBooked && !SnackbarHelper.shouldHideLocations(it.locations) }?.forEach { load ->
                        val currentLoad = load
                        var exists = false
                        // A load is skipped when one with an equal tmwNumber is already collected,
                        // and a load with a null tmwNumber is added only while the accumulator is
                        // still empty. Example: A(tmw 1), B(null), C(1), D(2) keeps A and D.
                        if (!acc.isNullOrEmpty()) {
                            for (l in acc) {
                                if (load.tmwNumber == null) {
                                    exists = true
                                    break
                                } else if (DialogUtils.areStringsEqual(l.tmwNumber, load.tmwNumber)) {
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

                // Orders by the first location's appointmentStart ascending: the parameters are
                // named o2, o1, so this compares the comparator's first argument with its second;
                // compareValues puts nulls first.
                if (acc.size > 1) {
                    acc.sortWith(Comparator { o2, o1 ->
                        compareValues(
                            o2.locations.first().appointmentStart,
                            o1.locations.first().appointmentStart
                        )
                    })
                }

                // The operands are reversed here, giving descending appointmentSet order; the list
                // sort is stable, so loads with equal appointmentSet keep the appointmentStart
                // order from the first sort.
                if (acc.size > 1) {
                    acc.sortWith(Comparator { o2, o1 ->
                        compareValues(
                            o1.locations.first().appointmentSet,
                            o2.locations.first().appointmentSet
                        )
                    })
                }

                Timber.e("#PAGINATION page: %s, filtered results: %s", page, acc.size)
                // When the paginator reports more pages, the Single for the next page replaces
                // this one, so only the last page's call emits the list; with no paginator the
                // current list is final. Example: currentPage 2 of 3 requests page 3.
                it.getDataHolder().getUSXLoads()?.run {
                    paginator?.run {
                        if (currentPage < totalPages) {
                            return@flatMap searchLoadFeed2(request, currentPage + 1, acc)
                        }
                    }
                }

                Timber.e("#PAGINATION searchLoadFeed FINAL RESULT page: %s, loads: %s", page, acc.size)
                Timber.e("#SEARCH total time: " + (System.currentTimeMillis() - startTime) + "millis")
                Single.just(acc)
            }
    }

    /**
     * Unwraps the order line items from the response; the request runs and is observed on the io
     * scheduler.
     */
    fun getOrderLineItems(orderNumber: String): Single<OrderLineItems> {
        return AppApi.getOrderLineItems2(orderNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { resp: GetOrderLineItemsResponse -> resp.data.orderLineItems }
    }

    /**
     * After assigning, the load is re-fetched with refreshLoadRX, so the emitted Load is the
     * server's updated copy and the published missions and refresh flag are updated as well; the
     * assign response itself is not used.
     */
    fun postAssignLoad(postAssignLoadRequest: PostAssignLoadRequest): Single<Load> {
        return AppApi.postAssignLoad2(postAssignLoadRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { response ->
                refreshLoadRX(
                    postAssignLoadRequest.loadId,
                    true
                )
            }
    }

    /**
     * Posts the arrival time, re-fetches the load and checks the server copy: the Single succeeds
     * only when location locationIndex now carries exactly arrivalTime.
     */
    fun updateArrivalTime(loadId: String, locationIndex: Int, arrivalTime: Long): Single<Load> {
        return AppApi.postLoadLocationArrival2(loadId, locationIndex, arrivalTime)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                refreshLoadRX(loadId, true)
            }
            .flatMap { load ->
                val location = load.locations[locationIndex]
                //If the arrival time is different, means update failed
                if (location.carrierArrival == null || location.carrierArrival != arrivalTime) {
                    // A missing server value is logged as epoch 0 so the failure log always shows
                    // two dates.
                    val existingTime = Date(if (location.carrierArrival == null) 0 else location.carrierArrival!!)
                    val queueDate = Date(arrivalTime)
                    val failureLogMessage =
                        "#ARRIVALDEPARTUREFAIL: index: " + locationIndex + " server arrival: " + existingTime + " actual arrival: " + queueDate
                    Timber.e(failureLogMessage)
                    // Exceptions.propagate wraps this checked Exception in a RuntimeException
                    // before it reaches subscribers. Example: 1000 was sent but the server still
                    // has null, so the Single errors.
                    throw Exceptions.propagate(
                        Exception(
                            "Failed to update arrival time to: " + Date(
                                arrivalTime
                            ) + " for locationIndex: " + locationIndex
                        )
                    )
                }
                Single.just(load)
            }
    }

    /**
     * Same post, refresh and verify flow as updateArrivalTime, applied to carrierDeparture.
     */
    fun updateDepartureTime(
        loadId: String,
        locationIndex: Int,
        departureTime: Long
    ): Single<Load> {
        return AppApi.postLoadLocationDeparture2(loadId, locationIndex, departureTime)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                refreshLoadRX(loadId, true)
            }
            .flatMap { load ->
                val location = load.locations[locationIndex]
                //If the departure time is different, means update failed
                if (location.carrierDeparture == null || location.carrierDeparture != departureTime) {
                    val existingTime =
                        Date(if (location.carrierDeparture == null) 0 else location.carrierDeparture!!)
                    val queueDate = Date(departureTime)
                    val failureLogMessage =
                        "#ARRIVALDEPARTUREFAIL: index: " + locationIndex + " server departure: " + existingTime + " new departure: " + queueDate
                    Timber.e(failureLogMessage)
                    throw Exceptions.propagate(
                        Exception(
                            "Failed to update departure time to: " + Date(
                                departureTime
                            ) + " for locationIndex: " + locationIndex
                        )
                    )
                }
                Single.just(load)
            }
    }

    /**
     * Creates a load and emits only the new load's id; it does not refresh the published missions,
     * and it signals carrierLoadsRefreshTrigger only when triggerAllCarrierLoadsRefresh is true.
     */
    fun postNewLoad(load: PostLoadRequest, triggerAllCarrierLoadsRefresh: Boolean): Single<String> {
        return AppApi.postNewLoad2(load)
            .subscribeOn(Schedulers.io())
            .flatMap { response: PostNewLoadResponse ->
                if (triggerAllCarrierLoadsRefresh) {
                    _carrierLoadsRefreshTrigger.onNext(true)
                }

                Single.just(response.data.load.id)
            }

    }

    /**
     * The pay submission response is ignored; the emitted Load comes from refreshLoadRX with the
     * refresh flag set to true.
     */
    fun submitLoadForPay(loadId: String, quickpay: Boolean): Single<Load> {
        return AppApi.postSubmitLoadForPayment(loadId, quickpay)
            .subscribeOn(Schedulers.io())
            .flatMap { load ->
                refreshLoadRX(
                    loadId,
                    true
                )
            }
    }

    /**
     * Updates the load and emits the refreshed server copy through refreshLoadRX.
     */
    fun updateCarrierLoad(loadId: String, postLoadRequest: PostLoadRequest): Single<Load> {
        return AppApi.postUpdateLoad2(loadId, postLoadRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { resp -> refreshLoadRX(loadId, true) }
    }

    /**
     * Each BehaviorSubject keeps its latest value, so a new subscriber at once gets the current
     * missions, geofence loads, tracked loads or search flag, and refreshLoadRX and
     * updateTrackedLoads read _activeMissions.value directly.
     */
    private val _activeMissions = BehaviorSubject.create<List<Mission>>()
    private val _geofenceLoads = BehaviorSubject.create<List<Load>>()
    /**
     * Carries the flag callers pass as triggerAllCarrierLoadsRefresh: postNewLoad emits only true,
     * while refreshLoadRX and a finished mission fetch emit whichever value they were given.
     */
    private val _carrierLoadsRefreshTrigger = BehaviorSubject.create<Boolean>()
    private val _trackedLoads = BehaviorSubject.create<List<Load>>()
    private val _isActiveMissionsSearching = BehaviorSubject.create<Boolean>()
    /**
     * Disposed by reset; updateLoadsDisposable is replaced by each updateLoads call.
     */
    private var refreshLoadDisposable: Disposable? = null
    private var updateLoadsDisposable: Disposable? = null

    val activeMissions: Observable<List<Mission>>
        get() = _activeMissions

    val carrierLoadsRefreshTrigger: Observable<Boolean>
        get() = _carrierLoadsRefreshTrigger

    val geofenceLoads: Observable<List<Load>>
        get() = _geofenceLoads

    val trackedLoads: Observable<List<Load>>
        get() = _trackedLoads

    val isActiveMissionsSearching: Observable<Boolean>
        get() = _isActiveMissionsSearching

    /**
     * Exposes the same subject as isActiveMissionsSearching, so both emit identical values.
     */
    val isSearchingFlag: Observable<Boolean>
        get() = _isActiveMissionsSearching

    fun searchMissions(user: User, triggerAllCarrierLoadsRefresh: Boolean): Completable =
        fetchAndUpdateActiveMissions(user, triggerAllCarrierLoadsRefresh)

    /**
     * Re-fetches one load and writes it into every published mission that holds a load with this
     * id, then recomputes tracked loads; with no missions published yet, the load is only emitted.
     * Example: M1[L1, L2] and M2[L3]; refreshing L1 publishes M1[L2, L1'] and M2 unchanged, so the
     * refreshed load moves to the end of its mission.
     */
    fun refreshLoadRX(id: String, triggerAllCarrierLoadsRefresh: Boolean): Single<Load> {
        return AppApi.getLoadById2(id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { resp: GetLoadByIdResponse ->
                val finalLoad = resp.data.getLoadsServiceLoadById
                Timber.e(
                    "#LOAD final load to be overwritten: %s",
                    finalLoad
                )

                _activeMissions.value?.let { oldMissions ->
                    val newMissions = ArrayList(oldMissions)
                    newMissions.forEachIndexed { i, mission ->
                        val anyLoad: Load? = mission.loads.find { load -> load.id == id }
                        if (anyLoad != null) {
                            val loads = ArrayList(mission.loads)
                            loads.removeAll { load -> load.id == finalLoad.id }
                            loads.add(finalLoad)
                            if (mission.id == null){
                                Timber.e("#NULL MISSION: $mission")
                            }

                            // copy keeps the other mission fields and swaps in the rebuilt list,
                            // so the old lists are not modified.
                            newMissions[i] = mission.copy(
                                loads = loads
                            )
                        }
                    }
                    _activeMissions.onNext(newMissions)
                    updateTrackedLoads()
                }
                finalLoad
            }
            // Emit the refresh flag once the request has finished
            .doFinally { this._carrierLoadsRefreshTrigger.onNext(triggerAllCarrierLoadsRefresh) }
    }

    /**
     * Publishes the loads from all active missions whose shouldBeTracked is true for the signed-in
     * user and the time from TimeZoneTracker; with no missions it publishes an empty list, and
     * with no signed-in user it publishes nothing.
     */
    fun updateTrackedLoads() {
        val currentUser = UserSessionStore.instance.currentUser ?: return
        val trackedLoads = _activeMissions.value?.flatMap { mission -> mission.loads }
            ?.filter { load ->
                load.shouldBeTracked(currentUser.id, TimeZoneTracker.instance.now().time)
            } ?: listOf()
        _trackedLoads.onNext(trackedLoads)
    }

    /**
     * Fetches every page of the carrier's missions and publishes the result; page, pagedLoads and
     * searchCarrierLoadsRequest carry the page number, the gathered missions and the filter into
     * the recursive call, so outside callers normally pass only user and the flag.
     */
    fun fetchAndUpdateActiveMissions(
        user: User,
        triggerAllCarrierLoadsRefresh: Boolean,
        page: Int = 1,
        pagedLoads: ArrayList<Mission>? = null,
        searchCarrierLoadsRequest: GetMissionsByCarrierDotFilterParams? = null
    ): Completable {
        Timber.d("#GEOFENCE ------ fetchAnUpdateLoadsRX JUST CALLED")
        Timber.e(
            "#PAGINATION fetchAndUpdateLoadsRX page: %d, pagedLoadsSize: %s, isAdmin: %s searchRequest: %s",
            page,
            pagedLoads?.size,
            user.isCompanyAdmin,
            searchCarrierLoadsRequest
        )
        val isCompanyAdmin = user.isCompanyAdmin
        // The filter asks for every load status except finalled, delivered and deleted; non-admins
        // are limited to their own id in drivers, while admins send null drivers.
        val states = ArrayList(LoadStatus.values().toList())
        states.remove(LoadStatus.finalled)
        states.remove(LoadStatus.delivered)
        states.remove(LoadStatus.deleted)

        //If not given a search request object create a new one
        val searchRequest = searchCarrierLoadsRequest ?: GetMissionsByCarrierDotFilterParams(
            drivers = if (isCompanyAdmin) null else listOf(user.id),
            loadStatus = states
        )

        // Only the first page raises the searching flag; later pages leave it set until the last
        // page, a null response or an error lowers it.
        if (page == 1) {
            this._isActiveMissionsSearching.onNext(true)
        }
        // A carrier without a dot is sent as the literal "NULL", and results are handled on the
        // computation scheduler, so the subjects emit there.
        return AppApi.getMissionsByCarrierDot2(
            searchRequest,
            user.carrier.dot ?: "NULL",
            page,
            ALL_LOADS_SEARCH_PAGE_LIMIT,
            true
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .flatMapCompletable { carrierLoadsPage: GetMissionsByCarrierDotResponse? ->
                if (carrierLoadsPage?.data == null) {
                    // A page with no data ends the fetch: missions from earlier pages are
                    // published, while on page 1 nothing is published and the previous missions
                    // stay.
                    if (pagedLoads != null) {
                        this._activeMissions.onNext(pagedLoads)
                        updateTrackedLoads()
                    }
                    this._isActiveMissionsSearching.onNext(false)
                    return@flatMapCompletable Completable.complete()
                }
                var localPagedLoads = pagedLoads ?: ArrayList()

                // Missions with any load lacking locations are skipped, and a mission is added
                // only if no gathered mission has the same non-null id, so missions with a null id
                // are always added.
                carrierLoadsPage.data!!.getMissionsByCarrierDot?.data?.let { dataMissions ->
                    dataMissions
                        .filter { mission ->
                            mission.loads.none { load ->  load.locations.isEmpty() }
                        }
                        .forEach { mission ->
                            if (localPagedLoads.none { load -> load.id != null && load.id == mission.id }) {
                                localPagedLoads.add(mission)
                            }
                        }
                }

                carrierLoadsPage.data!!.getMissionsByCarrierDot?.paginator?.let { paginator ->
                    Timber.e("#LOADS totalPages: %d", paginator.totalPages)
                    // The next page's Completable takes over with localPagedLoads and the filter,
                    // and this call publishes nothing itself.
                    if (paginator.currentPage < paginator.totalPages) {
                        return@flatMapCompletable fetchAndUpdateActiveMissions(
                            user,
                            triggerAllCarrierLoadsRefresh,
                            paginator.currentPage + 1,
                            localPagedLoads,
                            searchRequest
                        )
                    }
                }
                // Reached only on the last page, so subscribers receive the whole accumulated list
                // once.
                this._activeMissions.onNext(localPagedLoads)
                updateTrackedLoads()

                Timber.d("#GEOFENCE -----ABOUT TO CALCULATE GEOLOADS IN LOADS REPOSITORY")

                val allLoads = localPagedLoads.flatMap { mission  -> mission.loads }
                val filteredLoadsByDriverId = allLoads.filter { load ->
                    load.drivers?.any { driver -> driver.id == user.id } == true
                }

                // Keeps the user's own loads with any location whose appointmentStart, read as
                // epoch millis, falls today or tomorrow: if the start minus one day is today, the
                // start is tomorrow. Example: tomorrow 09:00 minus a day is today 09:00, so the
                // load counts.
                val geofenceLoads = filteredLoadsByDriverId.filter { load ->
                    load.locations.any { location ->
                        val dateStart = location.appointmentStart?.toLong()
                        dateStart != null && (DateUtils.isToday(dateStart) || DateUtils.isToday(dateStart - DateUtils.DAY_IN_MILLIS))
                    }
                }
                this._geofenceLoads.onNext(geofenceLoads)

                Timber.e(
                    "#PAGINATION fetchAndUpdateLoadsRX FINAL RESULT page: %d, loads: %s, isAdmin: %s",
                    page,
                    localPagedLoads.size,
                    user.isCompanyAdmin
                )

                val dotList = allLoads.map { load -> load.carrier?.dot }
                Timber.e("#MISSIONS dots: " + dotList.joinToString())

                //Signal whether all carrier loads should be refreshed
                this._carrierLoadsRefreshTrigger.onNext(triggerAllCarrierLoadsRefresh)
                this._isActiveMissionsSearching.onNext(false)
                Completable.complete()
            }.onErrorComplete { error: Throwable ->

                Timber.e(
                    error
                )
                // The fetch completes even on failure: missions from earlier pages, or an empty
                // list on page 1, are published and the searching flag is cleared. A failure on a
                // later page is handled by that page's own handler with the missions gathered so
                // far.
                if (pagedLoads == null) {
                    this._activeMissions.onNext(listOf())
                } else {
                    this._activeMissions.onNext(pagedLoads)
                }
                this._isActiveMissionsSearching.onNext(false)

                //Complete instead of failing
                true
            }
    }

    /**
     * Starts a background mission fetch without the refresh flag; disposing the previous
     * subscription first means at most one fetch started here is running.
     */
    fun updateLoads(user: User) {
        // always dispose old disposable
        updateLoadsDisposable?.dispose()

        updateLoadsDisposable = fetchAndUpdateActiveMissions(
            user,
            false,
        ).subscribe()
    }

    companion object {
        /**
         * Page size for both the load feed search and the mission fetch.
         */
        private const val ALL_LOADS_SEARCH_PAGE_LIMIT = 500

        /**
         * The JvmName annotations give the accessors the JVM names readForceRMIS and
         * writeForceRMIS, leaving setForceRMIS free for the function below; the setter is private,
         * so other classes change the value only through setForceRMIS.
         */
        var forceRMIS = false
            @JvmName("readForceRMIS") get
            @JvmName("writeForceRMIS") private set

        fun isForceRMIS() = forceRMIS

        fun setForceRMIS(forceRMIS: Boolean) {
            this.forceRMIS = forceRMIS
        }

        fun clearInstance() {
            reset()
        }

        /**
         * Same as getInstance, exposed to Java as instanceRef.
         */
        @get:JvmName("instanceRef")
        val instance: LoadRepository
            get() = getInstance()

        /**
         * Reading instance goes through getInstance, so a repository is created if none exists
         * before its subscriptions are disposed and the reference cleared; the next getInstance
         * builds a new one with empty subjects.
         */
        fun reset() {
            LoadRepository.instance.refreshLoadDisposable?.dispose()

            LoadRepository.instance.updateLoadsDisposable?.dispose()

            INSTANCE.set(null)
        }

        private val INSTANCE = AtomicReference<LoadRepository?>(null)

        /**
         * Lazily creates the shared repository; synchronizing on INSTANCE keeps two threads from
         * each creating one.
         */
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
