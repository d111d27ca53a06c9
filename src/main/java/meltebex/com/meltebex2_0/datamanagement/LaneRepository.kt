/*
 * Keeps the carrier's capacity lanes in a BehaviorSubject and reloads the whole list from AppApi
 * after each create, update or delete, so subscribers of lanes get the server's current state.
 * Lane matches are fetched page by page and merged into one sorted load list, and the match count
 * is then written back onto the cached lane. Both fetches need a carrier DOT from UserSessionStore
 * and fail without one. A companion keeps one shared instance until reset.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.api.models.Lane
import meltebex.com.meltebex2_0.api.models.LaneRequest
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicReference

class LaneRepository private constructor() {
    /**
     * Holds the last emitted lane list, which getLaneMatches reads back to patch match counts; it
     * has no value until the first refresh.
     */
    private val _lanes = BehaviorSubject.create<List<Lane>>()
    val lanes: Observable<List<Lane>>
        get() = _lanes

    /**
     * Posts the new lane and, on success, chains a full lane refresh, so completion means the
     * cached list already contains it; an error in either step fails the Completable.
     */
    fun createLane(lane: LaneRequest, fromLoadId: String?): Completable =
        AppApi.sendNewMyLane2(lane)
            .flatMapCompletable { laneIdResponse ->
                laneIdResponse.data?.createCapacityManagementLane?.id
                refreshCarrierLanes()
            }
            .subscribeOn(Schedulers.io())

    /**
     * Deletes all given ids in one call, then reloads from the server instead of removing entries
     * locally.
     */
    fun deleteLanes(itemsToDelete: List<String>): Completable =
        AppApi.deleteCapacityManagementLanes2(itemsToDelete)
            .flatMapCompletable { refreshCarrierLanes() }
            .subscribeOn(Schedulers.io())

    /**
     * Fetches one page, then recurses with the next page number and the same pagedMatches list
     * while page * 100 is below the server total; for a total of 250, pages 1, 2 and 3 are
     * fetched, and page 3 stops because 300 is not below 250.
     */
    fun getLaneMatches(laneId: String, page: Int = 1,
                        pagedMatches: ArrayList<Load> = ArrayList()
    ): Single<List<Load>> {
        val carrierDot = UserSessionStore.getInstance().currentUser?.carrier?.dot
        if (carrierDot != null) {
            return AppApi.getCarrierLaneMatches2(carrierDot, laneId, page, LANE_MATCHES_PAGE_SIZE)
                .flatMap { response ->
                    val result = response.data.getLaneRecommendationsForCarrier
                    if (result != null) {
                        // Keeps only loads with at least one location and a summary address on
                        // every location.
                        result.result?.filter {
                            val locations = it.loadsServiceLoad?.locations
                            locations != null &&
                                    locations.isNotEmpty() &&
                                    locations.all { loc -> loc.summaryAddress != null }
                        }?.forEach { res_result ->
                            res_result.loadsServiceLoad?.let {
                                // Skips loads already collected by id, so overlapping pages add no
                                // duplicates.
                                if (!pagedMatches.any { m -> m.id == it.id })
                                    pagedMatches.add(it)
                            }
                        }
                        // sortBy is stable, so after the second sort loads are ordered by
                        // appointmentSet descending, with ties left in ascending appointmentStart
                        // order.
                        if (pagedMatches.size > 1)
                            pagedMatches.sortBy { it.locations?.firstOrNull()?.appointmentStart }
                        if (pagedMatches.size > 1)
                            pagedMatches.sortByDescending { it.locations?.firstOrNull()?.appointmentSet }
                        if (page * LANE_MATCHES_PAGE_SIZE < result.total)
                            // Returning here means only the final page's call patches the lane
                            // list below.
                            return@flatMap getLaneMatches(laneId, page + 1, pagedMatches)
                    }
                    // Patches a copy so the subject emits a new list rather than changing the one
                    // subscribers already hold; lanes with other ids are kept as they are.
                    val existingLanes: List<Lane>? = _lanes.value
                    if (existingLanes != null) {
                        val listCopy = ArrayList(existingLanes)
                        (listCopy).forEachIndexed { ix, lane ->
                            if (lane.id == laneId) {
                                // A lane without recommendations keeps null here.
                                listCopy[ix] = lane.copy(
                                    recommendations = lane.recommendations?.copy(pagedMatches.size)
                                )
                            }
                        }
                        _lanes.onNext(listCopy)
                    }
                    Single.just(pagedMatches)
                }
        } else {
            // Without a carrier DOT no request is made and the Single fails at once.
            return Single.error(Throwable("NULL CARRIER DOT"))
        }
    }

    /**
     * Each place is built only when the name, latitude and longitude are all present and both
     * coordinates parse as numbers; otherwise it is passed as null, and the lane and matches are
     * emitted either way.
     */
    fun publishLaneMatches(lane: Lane, matches: List<Load>) {
        val origin = lane.origin
        val originLoc = origin?.locationName
        val originGeo = origin?.point?.lat?.toDoubleOrNull()
        val originLon = origin?.point?.lon?.toDoubleOrNull()
        val originPlace = if (originLoc != null && originGeo != null && originLon != null)
            GeoPlace.fromAddress(originLoc, originGeo.toDouble(), originLon.toDouble()) else null
        val destination = lane.destination
        val destinLoc = destination?.locationName
        val destinGeo = destination?.point?.lat?.toDoubleOrNull()
        val destinLon = destination?.point?.lon?.toDoubleOrNull()
        val destinationPlace = if (destinLoc != null && destinGeo != null && destinLon != null)
            GeoPlace.fromAddress(destinLoc, destinGeo.toDouble(), destinLon.toDouble()) else null
        DeepLinkHandler.getInstanceHolder().emitLaneResults(
            lane,
            matches,
            originPlace,
            destinationPlace
        )
    }

    /**
     * Replaces the cached list with the server's lanes, newest lastUpdatedAt first; a missing list
     * becomes empty and is still emitted.
     */
    fun refreshCarrierLanes(): Completable {
        val carrierDot = UserSessionStore.getInstance().currentUser?.carrier?.dot
        if (carrierDot != null) {
            return AppApi.getCarrierLanes2(carrierDot)
                .flatMapCompletable { carrierLanes ->
                    val lanesArrayList = ArrayList<Lane>(carrierLanes.data.getCapacityManagementLanesByCarrierDot ?: emptyList())
                    if (lanesArrayList.size > 1)
                        lanesArrayList.sortByDescending { it.lastUpdatedAt }
                    _lanes.onNext(lanesArrayList)
                    // update the search badge with the number of lanes
                    // that have a total greater than zero
                    val lanesWithMatchesCount = lanesArrayList.count {
                        (it.recommendations?.total ?: 0) > 0
                    }
                    // For example, three lanes with totals 4, 0 and null give a badge count of 1.
                    BadgeManager.updateSearchBadge(lanesWithMatchesCount)
                    // finally return an empty completable
                    Completable.complete()
                }
        } else {
            return Completable.error(Throwable("NULL CARRIER DOT"))
        }
    }

    fun updateLane(lane: LaneRequest, fromLoadId: String?): Completable =
        AppApi.updateMyLane2(lane)
            .flatMapCompletable { laneIdResponse ->
                laneIdResponse.data?.updateCapacityManagementLane?.id
                refreshCarrierLanes()
            }
            .subscribeOn(Schedulers.io())

    companion object {
        private val INSTANCE = AtomicReference<LaneRepository>(null)

        @get:JvmName("instanceValue")
        val instance: LaneRepository
            get() = getInstance()

        // Locks on the reference so concurrent first calls create only one repository.
        fun getInstance(): LaneRepository {
            synchronized(INSTANCE) {
                if (INSTANCE.get() == null) INSTANCE.set(LaneRepository())
                return INSTANCE.get()!!
            }
        }

        // The next getInstance builds a new repository with an empty subject; code still holding
        // the old instance keeps using it.
        fun reset() {
            INSTANCE.set(null)
        }
        private const val LANE_MATCHES_PAGE_SIZE = 100
    }
}
