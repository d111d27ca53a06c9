package meltebex.com.meltebex2_0.helper

/**
 * The kinds of browsing event kept in the browsing history; the name is stored with each event
 * (OfflineBrowsingHistoryItem.eventType) and picks the class its data is parsed into: freight
 * searches, viewed loads, or searches of the loads and fleet lists.
 */
@Suppress("EnumEntryName")
enum class BrowsingEventType {
    /**
     * These names are stored with each event, so renaming or removing an entry leaves stored
     * events whose type matches no entry.
     */
    getFreightSearch,
    getFreightNearYouSearch,
    getFreightMapSearch,
    searchLoadView,
    recommendedLoadView,
    laneLoadView,
    postedTruckLoadView,
    loadsScheduleLoadView,
    bidsAndOffersLoadView,
    loadsPastLoadView,
    fleetScheduleLoadView,
    unassignedLoadView,
    fleetPastLoadView,
    loadsUnresolvedLoadView,
    fleetUnresolvedLoadView,
    loadsScheduleSearch,
    fleetScheduleSearch,
    loadsPastSearch,
    fleetPastSearch,
    unassignedSearch,
    bidsAndOffersSearch
}
