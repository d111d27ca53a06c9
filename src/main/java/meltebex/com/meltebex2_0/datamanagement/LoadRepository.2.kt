package meltebex.com.meltebex2_0.datamanagement

import android.text.format.DateUtils
import be.b_2
import meltebex.com.meltebex2_0.api.Api
import meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotFilterParams
import meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotResponse
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.Mission
import meltebex.com.meltebex2_0.api.models.OrderLineItems
import meltebex.com.meltebex2_0.api.models.PostAssignLoadRequest
import meltebex.com.meltebex2_0.api.models.PostLoadRequest
import meltebex.com.meltebex2_0.model.User
import app.model.GetLoadByIdResponse
import app.model.GetOrderLineItemsResponse
import model.LoadStatus
import model.PostNewLoadResponse
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 *  This class acts as the manager for Loads in the app.
 */

class LoadRepository private constructor() {
    private val LOADS_PAGE_LIMIT = 500
    var geofenceNotification: Boolean = false

    companion object {
        val instance: LoadRepository
            get() {
                // The lock makes check-then-create atomic, so concurrent callers share one
                // instance.
                synchronized(INSTANCE) {
                    if (INSTANCE.get() == null) {
                        INSTANCE.set(LoadRepository())
                    }
                    return INSTANCE.get()!!
                }
            }
        private val INSTANCE = AtomicReference<LoadRepository?>(null)

        /**
         * Accessing instance here creates a fresh repository if none exists, only to dispose its
         * null subscriptions before clearing it.
         */
        fun reset() {
            LoadRepository.instance.refreshLoadDisposable?.d()

            LoadRepository.instance.updateLoadsDisposable?.d()

            INSTANCE.set(null)
        }
    }

    fun getOrderLineItems(orderNumber: String): yd.n_2<OrderLineItems> {
        return Api.getOrderLineItems(orderNumber)
            .z(ue.a_2.b())
            .t(ue.a_2.b())
            .q { resp: GetOrderLineItemsResponse -> resp.data.orderLineItems }
    }

    fun postAssignLoad(postAssignLoadRequest: PostAssignLoadRequest): yd.n_2<Load> {
        return Api.postAssignLoad(postAssignLoadRequest)
            .z(ue.a_2.b())
            .t(ue.a_2.b())
            .n { response ->
                refreshLoadRX(
                    postAssignLoadRequest.loadId,
                    true
                )
            }
    }

    fun updateArrivalTime(loadId: String, locationIndex: Int, arrivalTime: Long): yd.n_2<Load> {
        return Api.postLoadLocationArrival2(loadId, locationIndex, arrivalTime)
            .z(ue.a_2.b())
            .n { response ->
                refreshLoadRX(loadId, true)
            }
            .n { load ->
                val location = load.locations[locationIndex]
                //If the arrival time is different, means update failed
                if (location.carrierArrival == null || location.carrierArrival != arrivalTime) {
                    // A null server time is shown as epoch zero in the log message.
                    val existingTime = Date(if (location.carrierArrival == null) 0 else location.carrierArrival!!)
                    val queueDate = Date(arrivalTime)
                    val failureLogMessage =
                        "#ARRIVALDEPARTUREFAIL: index: " + locationIndex + " server arrival: " + existingTime + " actual arrival: " + queueDate
                    sg.a_2.a.c(failureLogMessage)
                    throw ce.b_2.a(
                        Exception(
                            "Failed to update arrival time to: " + Date(
                                arrivalTime
                            ) + " for locationIndex: " + locationIndex
                        )
                    )
                }
                yd.n_2.p(load)
            }
    }

    fun updateDepartureTime(
        loadId: String,
        locationIndex: Int,
        departureTime: Long
    ): yd.n_2<Load> {
        return Api.postLoadLocationDeparture2(loadId, locationIndex, departureTime)
            .z(ue.a_2.b())
            .n { response ->
                refreshLoadRX(loadId, true)
            }
            .n { load ->
                val location = load.locations[locationIndex]
                //If the departure time is different, means update failed
                if (location.carrierDeparture == null || location.carrierDeparture != departureTime) {
                    val existingTime =
                        Date(if (location.carrierDeparture == null) 0 else location.carrierDeparture!!)
                    val queueDate = Date(departureTime)
                    val failureLogMessage =
                        "#ARRIVALDEPARTUREFAIL: index: " + locationIndex + " server departure: " + existingTime + " new departure: " + queueDate
                    sg.a_2.a.c(failureLogMessage)
                    throw ce.b_2.a(
                        Exception(
                            "Failed to update departure time to: " + Date(
                                departureTime
                            ) + " for locationIndex: " + locationIndex
                        )
                    )
                }
                yd.n_2.p(load)
            }
    }

    fun postNewLoad(load: PostLoadRequest, triggerAllCarrierLoadsRefresh: Boolean): yd.n_2<String> {
        return Api.postNewLoad2(load)
            .z(ue.a_2.b())
            .n { response: PostNewLoadResponse ->
                if (triggerAllCarrierLoadsRefresh) {
                    _carrierLoadsRefreshTrigger.e(true)
                }

                yd.n_2.p(response.data.load.id)
            }

    }

    fun submitLoadForPay(loadId: String, quickpay: Boolean): yd.n_2<Load> {
        return Api.postSubmitLoadForPayment(loadId, quickpay)
            .z(ue.a_2.b())
            .n { load ->
                refreshLoadRX(
                    loadId,
                    true
                )
            }
    }

    fun updateCarrierLoad(loadId: String, postLoadRequest: PostLoadRequest): yd.n_2<Load> {
        return Api.postUpdateCarrierLoad(loadId, postLoadRequest)
            .z(ue.a_2.b())
            .t(ue.a_2.b())
            .n { resp -> refreshLoadRX(loadId, true) }
    }

    private val _activeMissions = ve.a_2.E<List<Mission>>()
    private val _geofenceLoads = ve.a_2.E<List<Load>>()
    private val _carrierLoadsRefreshTrigger = ve.a_2.E<Boolean>()
    private val _trackedLoads = ve.a_2.E<List<Load>>()
    private val _isActiveMissionsSearching = ve.a_2.E<Boolean>()
    private var refreshLoadDisposable: b_2? = null
    private var updateLoadsDisposable: b_2? = null

    val activeMissions: yd.j_2<List<Mission>>
        get() = _activeMissions

    val carrierLoadsRefreshTrigger: yd.j_2<Boolean>
        get() = _carrierLoadsRefreshTrigger

    val geofenceLoads: yd.j_2<List<Load>>
        get() = _geofenceLoads

    val trackedLoads: yd.j_2<List<Load>>
        get() = _trackedLoads

    val isActiveMissionsSearching: yd.j_2<Boolean>
        get() = _isActiveMissionsSearching

    fun refreshLoadRX(id: String, triggerAllCarrierLoadsRefresh: Boolean): yd.n_2<Load> {
        return Api.getLoadById2(id)
            .z(ue.a_2.b())
            .t(ue.a_2.b())
            .q { resp: GetLoadByIdResponse ->
                val finalLoad = resp.data.load
                sg.a_2.a.c(
                    "#LOAD final load to be overwritten: %s",
                    finalLoad
                )

                // Only missions already cached are patched. If active missions were never emitted,
                // nothing is updated apart from returning the load.
                _activeMissions.F()?.let { oldMissions ->
                    val newMissions = ArrayList(oldMissions)
                    newMissions.forEachIndexed { i, mission ->
                        val anyLoad: Load? = mission.loads.find { load -> load.id == id }
                        if (anyLoad != null) {
                            val loads = ArrayList(mission.loads)
                            // The old copy is removed by id and the fresh one appended, so the
                            // load moves to the end of the mission's list.
                            loads.removeAll { load -> load.id == finalLoad.id }
                            loads.add(finalLoad)
                            if (mission.id == null){
                                sg.a_2.a.c("#NULL MISSION: $mission")
                            }

                            newMissions[i] = mission.copy(
                                loads = loads
                            )
                        }
                    }
                    _activeMissions.e(newMissions)
                    // Tracked loads are derived from active missions and must be recomputed after
                    // every change to them.
                    updateTrackedLoads()
                }
                finalLoad
            }
            // Emit the refresh flag once the request has finished
            .g { this._carrierLoadsRefreshTrigger.e(triggerAllCarrierLoadsRefresh) }
    }

    fun updateTrackedLoads() {
        // Without a signed-in user the tracked list is left unchanged rather than cleared.
        val currentUser = UserSessionStore.instance.currentUser ?: return
        val trackedLoads = _activeMissions.F()?.flatMap { mission -> mission.loads }
            ?.filter { load ->
                load.shouldBeTracked(currentUser.id, TimeZoneTracker.instance.now().time)
            } ?: listOf()
        _trackedLoads.e(trackedLoads)
    }

    fun fetchAndUpdateActiveMissions(
        user: User,
        triggerAllCarrierLoadsRefresh: Boolean,
        page: Int = 1,
        pagedLoads: ArrayList<Mission>? = null,
        searchCarrierLoadsRequest: GetMissionsByCarrierDotFilterParams? = null
    ): yd.b_2 {
        sg.a_2.a.a("#GEOFENCE ------ fetchAnUpdateLoadsRX JUST CALLED")
        sg.a_2.a.c(
            "#PAGINATION fetchAndUpdateLoadsRX page: %d, pagedLoadsSize: %s, isAdmin: %s searchRequest: %s",
            page,
            pagedLoads?.size,
            user.isCompanyAdmin,
            searchCarrierLoadsRequest
        )
        val isCompanyAdmin = user.isCompanyAdmin
        // All statuses except finalled, delivered and deleted are requested, so only loads still
        // in progress come back.
        val states = ArrayList(LoadStatus.values().toList())
        states.remove(LoadStatus.finalled)
        states.remove(LoadStatus.delivered)
        states.remove(LoadStatus.deleted)

        //If not given a search request object create a new one
        val searchRequest = searchCarrierLoadsRequest ?: GetMissionsByCarrierDotFilterParams(
            driverIds = if (isCompanyAdmin) null else listOf(user.id),
            statuses = states
        )

        // Only the first page turns the searching flag on. Recursive pages leave it set until the
        // final page or the error handler clears it.
        if (page == 1) {
            this._isActiveMissionsSearching.e(true)
        }
        return Api.getMissionsByCarrierDot2(
            searchRequest,
            user.carrier.dot ?: "NULL",
            page,
            LOADS_PAGE_LIMIT,
            true
        )
            .z(ue.a_2.b())
            .t(ue.a_2.a())
            .o { carrierLoadsPage: GetMissionsByCarrierDotResponse? ->
                if (carrierLoadsPage?.data == null) {
                    return@o yd.b_2.d()
                }
                var localPagedLoads = pagedLoads ?: ArrayList()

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
                    sg.a_2.a.c("#LOADS totalPages: %d", paginator.totalPages)
                    // Recursion carries the accumulated list and the same search request into the
                    // next page, so a single Completable walks every page before anything is
                    // published. With 1,200 missions and a limit of 500 that is pages 1, 2 and 3,
                    // and only page 3 reaches the emit below.
                    if (paginator.currentPage < paginator.totalPages) {
                        return@o fetchAndUpdateActiveMissions(
                            user,
                            triggerAllCarrierLoadsRefresh,
                            paginator.currentPage + 1,
                            localPagedLoads,
                            searchRequest
                        )
                    }
                }
                this._activeMissions.e(localPagedLoads)
                updateTrackedLoads()

                sg.a_2.a.a("#GEOFENCE -----ABOUT TO CALCULATE GEOLOADS IN LOADS REPOSITORY")

                val allLoads = localPagedLoads.flatMap { mission  -> mission.loads }
                // Geofence loads are limited to those where this user is among the drivers, even
                // when an admin fetched the whole carrier.
                val filteredLoadsByDriverId = allLoads.filter { load ->
                    load.drivers?.any { driver -> driver.id == user.id } == true
                }

                val geofenceLoads = filteredLoadsByDriverId.filter { load ->
                    load.locations.any { location ->
                        val dateStart = location.appointmentStart?.toLong()
                        // A load counts for geofencing when an appointment start falls today, or
                        // when subtracting one day lands on today, which means the appointment is
                        // tomorrow.
                        dateStart != null && (DateUtils.isToday(dateStart) || DateUtils.isToday(dateStart - DateUtils.DAY_IN_MILLIS))
                    }
                }
                this._geofenceLoads.e(geofenceLoads)

                sg.a_2.a.c(
                    "#PAGINATION fetchAndUpdateLoadsRX FINAL RESULT page: %d, loads: %s, isAdmin: %s",
                    page,
                    localPagedLoads.size,
                    user.isCompanyAdmin
                )

                val dotList = allLoads.map { load -> load.carrier?.dot }
                sg.a_2.a.c("#MISSIONS dots: " + dotList.joinToString())

                //Signal whether all carrier loads should be refreshed
                this._carrierLoadsRefreshTrigger.e(triggerAllCarrierLoadsRefresh)
                this._isActiveMissionsSearching.e(false)
                yd.b_2.d()
            }.r { error: Throwable ->

                sg.a_2.a.d(
                    error
                )
                // On failure the missions gathered from earlier pages are still published. A
                // failure on the first page publishes an empty list, and the error is swallowed so
                // the caller sees completion.
                if (pagedLoads == null) {
                    this._activeMissions.e(listOf())
                } else {
                    this._activeMissions.e(pagedLoads)
                }
                this._isActiveMissionsSearching.e(false)

                //Complete instead of failing
                true
            }
    }

    fun updateLoads(user: User) {
        // always dispose old disposable
        updateLoadsDisposable?.d()

        updateLoadsDisposable = fetchAndUpdateActiveMissions(
            user,
            false,
        ).t()
    }
}
