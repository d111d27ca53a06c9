package meltebex.com.meltebex2_0.ui.loads.search

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.EquipmentType
import com.mapbox.geojson.Point
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.api.models.GetLoadFeedSearchRequest
import meltebex.com.meltebex2_0.api.models.Lane
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.datamanagement.BidManager
import meltebex.com.meltebex2_0.datamanagement.LaneRepository
import meltebex.com.meltebex2_0.datamanagement.LoadFeedService
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.BrowsingEventType
import meltebex.com.meltebex2_0.helper.BrowsingHistory
import meltebex.com.meltebex2_0.helper.FreightSearchEventData
import meltebex.com.meltebex2_0.helper.LoadViewEventData
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * State of the load board search tab, shared by LoadsSearchFragment and the fragments nested in it
 * (sheet pages, filters, bookable load). It holds the search form, runs the load feed search and
 * publishes its results with the carrier's bids, broker offers and lanes. The welcome page searches
 * near the device location when no origin or destination is set.
 */
class LoadsSearchViewModel : ViewModel() {

    enum class CurrentPage {
        WelcomeBack,
        SearchResults,
        MapResults
    }

    /** Where the shown results came from; it picks the browsing-history event types. */
    enum class LoadSource {
        Search,
        MapSearch,
        NearMeSearch,
        RecentSearch,
        Lanes,
        PostedTruck
    }

    /**
     * Only these radii can be picked; a search without one uses MI200.
     */
    enum class RadiusMiles(val miles: Int) {
        MI25(25),
        MI50(50),
        MI100(100),
        MI200(200),
        MI500(500);

        /**
         * For display, e.g. MI50 gives the formatted_mi text with "50".
         */
        override fun toString(): String = App.instance.getString(R.string.formatted_mi, miles.toString())
    }

    /** A past search as stored in the prefs (AppPrefs.getRecentLoadFeedSearch, a JSON list). */
    data class RecentSearch(
        val originAddress: String? = null,
        val originLat: Double? = null,
        val originLon: Double? = null,
        val destinationAddress: String? = null,
        val destinationLat: Double? = null,
        val destinationLon: Double? = null
    )

    class SearchForm(
        var originLocation: GeoPlace? = null,
        var destinationLocation: GeoPlace? = null,
        val category: Category = Category.All,
        var loadsFeedFilters: LoadsFeedFilters = LoadsFeedFilters()
    ) {
        /** The kind of search the form is for; the load board has the one search of all loads. */
        enum class Category {
            /**
             * The category is not read when the request is built.
             */
            All
        }

        /**
         * The filter screen's choices. Null (or an empty equipment list) means no filter; the
         * radii default to 200 miles when a search is run.
         */
        data class LoadsFeedFilters(
            var originRadius: RadiusMiles? = null,
            var destinationRadius: RadiusMiles? = null,
            var distanceRange: Range? = null,
            var priceRange: Range? = null,
            var allowStops: Boolean? = null,
            var pickupDateRange: List<Date>? = null,
            var deliveryDateRange: List<Date>? = null,
            var pickupTimeFrom: TimeModel? = null,
            var pickupTimeTo: TimeModel? = null,
            var deliveryTimeFrom: TimeModel? = null,
            var deliveryTimeTo: TimeModel? = null,
            var equipmentType: List<EquipmentType> = emptyList(),
            var pickupRequirements: PickupRequirements? = null,
            var dropoffRequirements: DropoffRequirements? = null,
            val defaultTimeZone: TimeZone = TimeZoneTracker.getInstance().timeZone
        ) {
            // Constant names are sent as written in the search request.
            enum class PickupRequirements {
                livePickup,
                preloaded
            }

            enum class DropoffRequirements {
                liveDropoff,
                dropTrailer
            }

            /**
             * A null end leaves that side of the range open.
             */
            data class Range(val minValue: Double?, val maxValue: Double?)

            /**
             * Used as hour of day and minute in the filter's time zone.
             */
            data class TimeModel(val hours: Int, val minutes: Int)

            /** The origin radius, which is the radius drawn on the map. */
            fun radius(): RadiusMiles? = originRadius

            /** How many filters are set, for the badge on the filters button. */
            fun activeCount(): Int = listOf(
                originRadius != null,
                destinationRadius != null,
                distanceRange?.let { it.minValue != null || it.maxValue != null } == true,
                priceRange?.let { it.minValue != null || it.maxValue != null } == true,
                allowStops == true,
                pickupDateRange != null,
                deliveryDateRange != null,
                pickupTimeFrom != null || pickupTimeTo != null,
                deliveryTimeFrom != null || deliveryTimeTo != null,
                equipmentType.isNotEmpty(),
                pickupRequirements != null,
                dropoffRequirements != null
            ).count { it }

            fun activeFilterCount(): Int = activeCount()
        }
    }

    // One form for the tab's life: the fragment's place pickers hold it, so a new search only sets its places.
    val searchAllForm = SearchForm()
    /**
     * Matches the welcome page, which searches near the device.
     */
    var loadSource = LoadSource.NearMeSearch
    var openedLane: Lane? = null
        private set
    var currentLocation: Point? = null
        private set

    // Tab positions of the filter screen's trailer instructions, kept while the tab lives
    var lastTrailerPickupInstructions = 0
    var lastTrailerDropoffInstructions = 0

    private val _currentPage = MutableLiveData(CurrentPage.WelcomeBack)
    val currentPage: LiveData<CurrentPage>
        get() = _currentPage

    private val _searchedLoads = MutableLiveData<List<Load>>()
    val searchedLoads: LiveData<List<Load>>
        get() = _searchedLoads

    private val _isSearchRefreshing = MutableLiveData(false)
    val isSearchRefreshing: LiveData<Boolean>
        get() = _isSearchRefreshing

    // The loads of the map point the user opened
    private val _mapResultLoads = MutableLiveData<List<Load>?>()
    val mapResultLoads: LiveData<List<Load>?>
        get() = _mapResultLoads

    // Set when a cluster opens and cleared by each new search, so the search fields are redrawn
    private val _openedLoadCluster = MutableLiveData<List<Load>?>()
    val openedLoadCluster: LiveData<List<Load>?>
        get() = _openedLoadCluster

    private val _bids = MutableLiveData<Map<String, LoadBid>>()
    val bids: LiveData<Map<String, LoadBid>>
        get() = _bids

    private val _offers = MutableLiveData<List<Load>>()
    val offers: LiveData<List<Load>>
        get() = _offers

    private val _lanes = MutableLiveData<List<Lane>?>()
    val lanesLive: LiveData<List<Lane>?>
        get() = _lanes

    private val _isLanesRefreshing = MutableLiveData(false)
    val isLanesRefreshing: LiveData<Boolean>
        get() = _isLanesRefreshing

    private val _baseMapVisibility = MutableStateFlow(true)
    val baseMapVisibility: StateFlow<Boolean>
        get() = _baseMapVisibility

    private val _selectedLoad = PublishSubject.create<Load>()
    val selectedLoad: Observable<Load>
        get() = _selectedLoad

    private val compositeDisposable = CompositeDisposable()
    private var searchDisposable: Disposable? = null

    // Corners of the map area last searched or shown, for the search history
    private var mapNE: Point? = null
    private var mapSW: Point? = null

    // True once the current results were written to the search history
    private var searchLogged = false

    init {
        // postValue because these streams may emit off the main thread.
        compositeDisposable.add(BidManager.instance.bidsStream.subscribe({ _bids.postValue(it) }, { Timber.e(it) }))
        compositeDisposable.add(LoadFeedService.getInstance().offeredLoads.subscribe({ _offers.postValue(it) }, { Timber.e(it) }))
        compositeDisposable.add(LaneRepository.getInstance().lanes.subscribe({ _lanes.postValue(it) }, { Timber.e(it) }))
        // The refreshing flag is true from subscription until the refresh ends, either way.
        compositeDisposable.add(
            LaneRepository.getInstance().refreshCarrierLanes()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { _isLanesRefreshing.postValue(true) }
                .doFinally { _isLanesRefreshing.postValue(false) }
                .subscribe({}, { Timber.e(it) })
        )
    }

    override fun onCleared() {
        // Also disposes a search still running.
        compositeDisposable.clear()
        super.onCleared()
    }

    fun updateCurrentLocation(location: Location?) {
        // A null location keeps the last known point.
        location?.let { currentLocation = Point.fromLngLat(it.longitude, it.latitude) }
    }

    /**
     * Back to the welcome page with a search near the given location; the form's places and the
     * opened lane are cleared, the filters are kept.
     */
    fun onLocationChanged(location: Location?) {
        updateCurrentLocation(location)
        // Places are cleared before the search so buildRequest falls back to the device location.
        setPlaces(null, null)
        openedLane = null
        loadSource = LoadSource.NearMeSearch
        _currentPage.value = CurrentPage.WelcomeBack
        runSearch()
    }

    /**
     * Runs the search of the form. The camera is the fragment's, so zoomEntireArea is not used
     * here; the map corners are kept for the search history. With triggerSearch false only the
     * corners are taken.
     */
    @Suppress("UNUSED_PARAMETER")
    fun performSearch(zoomEntireArea: Boolean = false, triggerSearch: Boolean = true, mapNE: Point? = null, mapSW: Point? = null) {
        // Corners are taken only as a pair.
        if (mapNE != null && mapSW != null) {
            this.mapNE = mapNE
            this.mapSW = mapSW
        }
        if (triggerSearch) runSearch()
    }

    /**
     * Searches the load feed with the form. Without an origin or a destination the search is
     * around the device location, and with neither nor a location the result is empty.
     */
    fun runSearch() {
        _openedLoadCluster.value = null
        searchLogged = false
        // Removing the previous search from the composite disposes it, so late results cannot
        // replace the new ones.
        searchDisposable?.let { compositeDisposable.remove(it) }
        val request = buildRequest()
        if (request == null) {
            // No origin, destination or location: the results are emptied without a request.
            _searchedLoads.value = emptyList()
            return
        }
        // A search between picked places is kept for the welcome page's recents.
        if (loadSource == LoadSource.Search) searchAllForm.let { form ->
            AppPrefs.saveRecentLoadFeedSearch(RecentSearch(form.originLocation?.address, form.originLocation?.lat, form.originLocation?.lon,
                form.destinationLocation?.address, form.destinationLocation?.lat, form.destinationLocation?.lon))
        }
        // Read now, so the stop filter applies the value at search time even if filters change
        // before results arrive.
        val allowStops = searchAllForm.loadsFeedFilters.allowStops
        val disposable = LoadRepository.getInstance().searchLoadFeed2(request)
            // With stops not allowed only loads with one pickup and one drop-off are kept.
            .map { loads -> if (allowStops == false) loads.filter { it.locations.size <= 2 } else loads }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _isSearchRefreshing.postValue(true) }
            .doFinally { _isSearchRefreshing.postValue(false) }
            .subscribe({ _searchedLoads.value = it }, {
                Timber.e(it)
                // A failed search shows no loads rather than the previous ones.
                _searchedLoads.value = emptyList()
            })
        searchDisposable = disposable
        compositeDisposable.add(disposable)
    }

    /** Leaves the map results for the results list, searching again unless told not to. */
    fun refreshSearch(triggerSearch: Boolean = true) {
        _currentPage.value = CurrentPage.SearchResults
        if (triggerSearch) runSearch()
    }

    /** Searches again with the same form, so loads booked or declined meanwhile drop out. */
    fun resetSearch() {
        runSearch()
    }

    /**
     * category is not stored; the form's category stays All.
     */
    fun startNewSearch(origin: GeoPlace?, destination: GeoPlace?, category: SearchForm.Category, loadSource: LoadSource) {
        setPlaces(origin, destination)
        this.loadSource = loadSource
        openedLane = null
        _currentPage.value = CurrentPage.SearchResults
        runSearch()
    }

    /** Shows the matches of a lane (lane results link) as the search results. */
    fun applyDeepLinkSearch(origin: GeoPlace?, destination: GeoPlace?, loads: List<Load>, lane: Lane?) {
        setPlaces(origin, destination)
        openedLane = lane
        loadSource = LoadSource.Lanes
        // A search still running is dropped so it cannot overwrite the lane matches.
        searchDisposable?.let { compositeDisposable.remove(it) }
        searchLogged = false
        _openedLoadCluster.value = null
        _searchedLoads.value = loads
        _currentPage.value = CurrentPage.SearchResults
    }

    private fun setPlaces(origin: GeoPlace?, destination: GeoPlace?) {
        searchAllForm.originLocation = origin
        searchAllForm.destinationLocation = destination
    }

    fun updateFeedFilters(filters: SearchForm.LoadsFeedFilters) {
        // copy() is shallow: the date and equipment lists stay shared with the caller's object.
        searchAllForm.loadsFeedFilters = filters.copy()
    }

    /** The filter screen closed: the search with its final filters goes to the history. */
    fun onFiltersClosed() {
        logSearchHistory()
    }

    fun clearOpenedLane() {
        openedLane = null
    }

    /** Takes the corners of the map area whose loads the "loads near you" results show. */
    fun showInitialResults(northeast: Point, southwest: Point) {
        mapNE = northeast
        mapSW = southwest
    }

    fun openSearchResults(logHistory: Boolean) {
        _currentPage.value = CurrentPage.SearchResults
        if (logHistory) logSearchHistory()
    }

    /** Opens the map results page with the loads of the tapped map point. */
    fun showMapResults(loads: List<Load>) {
        _mapResultLoads.value = loads
        _openedLoadCluster.value = loads
        _currentPage.value = CurrentPage.MapResults
    }

    fun handleUserFirstInteraction(): Boolean = logSearchHistory()

    fun logHistoryOnScroll(): Boolean = logSearchHistory()

    /**
     * Writes the current search to the browsing history once per result set. Returns true when
     * the search is in the history, false when this kind of search is not logged (lanes, posted
     * truck).
     */
    fun logSearchHistory(northeast: Point? = null, southwest: Point? = null): Boolean {
        if (northeast != null && southwest != null) {
            mapNE = northeast
            mapSW = southwest
        }
        // Lanes and posted truck results are never logged, so false is returned before the
        // once-only check.
        val eventType = when (loadSource) {
            LoadSource.Search, LoadSource.RecentSearch -> BrowsingEventType.getFreightSearch
            LoadSource.MapSearch -> BrowsingEventType.getFreightMapSearch
            LoadSource.NearMeSearch -> BrowsingEventType.getFreightNearYouSearch
            else -> return false
        }
        // Already logged for these results; later calls only report success.
        if (searchLogged) return true
        val form = searchAllForm
        val filters = form.loadsFeedFilters
        BrowsingHistory.logEvent(
            eventType,
            FreightSearchEventData(
                originAddress = form.originLocation?.address,
                originLat = form.originLocation?.lat,
                originLon = form.originLocation?.lon,
                cornerOne = mapNE?.let { FreightSearchEventData.MapCorner(it.latitude(), it.longitude()) },
                cornerTwo = mapSW?.let { FreightSearchEventData.MapCorner(it.latitude(), it.longitude()) },
                originRadius = filters.originRadius,
                destinationAddress = form.destinationLocation?.address,
                destinationLat = form.destinationLocation?.lat,
                destinationLon = form.destinationLocation?.lon,
                destinationRadius = filters.destinationRadius,
                minLoadedMiles = filters.distanceRange?.minValue,
                maxLoadedMiles = filters.distanceRange?.maxValue,
                minPrice = filters.priceRange?.minValue,
                maxPrice = filters.priceRange?.maxValue,
                equipmentType = filters.equipmentType.ifEmpty { null },
                pickupTrailerRequirements = filters.pickupRequirements,
                dropoffTrailerRequirements = filters.dropoffRequirements,
                pickupDateRange = filters.pickupDateRange,
                deliveryDateRange = filters.deliveryDateRange,
                pickupTimeFrom = filters.pickupTimeFrom,
                pickupTimeTo = filters.pickupTimeTo,
                deliveryTimeFrom = filters.deliveryTimeFrom,
                deliveryTimeTo = filters.deliveryTimeTo,
                allowStops = filters.allowStops
            )
        )
        searchLogged = true
        return true
    }

    /**
     * Hands the load to the screen that opens it (selectedLoad) and, with logView, writes the view
     * to the browsing history.
     */
    fun selectLoad(load: Load, logView: Boolean, isRecommended: Boolean) {
        if (logView) {
            // A recommended load is logged as such whatever the source.
            val eventType = when {
                isRecommended -> BrowsingEventType.recommendedLoadView
                loadSource == LoadSource.Lanes -> BrowsingEventType.laneLoadView
                loadSource == LoadSource.PostedTruck -> BrowsingEventType.postedTruckLoadView
                else -> BrowsingEventType.searchLoadView
            }
            // The first stop stands for origin and the last for destination; an empty stop list
            // logs nulls.
            val first = load.locations.firstOrNull()
            val last = load.locations.lastOrNull()
            BrowsingHistory.logEvent(
                eventType,
                LoadViewEventData(
                    recommendationReasonCode = null,
                    laneId = openedLane?.id,
                    loadId = load.id,
                    originSummaryAddress = first?.calculatedSummaryAddress,
                    pickupDate = first?.appointmentStart,
                    destinationSummaryAddress = last?.calculatedSummaryAddress,
                    dropOffDate = last?.appointmentStart,
                    stops = load.locations.map { LoadViewEventData.LoadStop(it.address, it.appointmentStart, it.appointmentEnd, it.isPickUp) },
                    rate = load.paymentDetails?.price,
                    rpm = load.ratePerMile,
                    equipmentType = load.providerDetails?.equipmentType,
                    weight = load.weight,
                    hazmat = load.hazmatCapabilityRequired
                )
            )
        }
        // Emitted whether or not the view was logged.
        _selectedLoad.onNext(load)
    }

    fun openLoadDetails(load: Load, logView: Boolean, isRecommended: Boolean) = selectLoad(load, logView, isRecommended)

    private fun buildRequest(): GetLoadFeedSearchRequest? {
        val form = searchAllForm
        val filters = form.loadsFeedFilters
        var originLat = form.originLocation?.lat
        var originLon = form.originLocation?.lon
        // The device location is used only when both places are empty; with only a destination,
        // there is no origin and no origin radius.
        if (form.originLocation == null && form.destinationLocation == null) {
            val location = currentLocation ?: return null
            originLat = location.latitude()
            originLon = location.longitude()
        }
        val destination = form.destinationLocation
        val timeZone = filters.defaultTimeZone
        return GetLoadFeedSearchRequest(
            originRadiusMiles = if (originLat != null) (filters.originRadius ?: RadiusMiles.MI200).miles else null,
            originLat = originLat?.toString(),
            originLon = originLon?.toString(),
            firstAppointmentStart = appointmentBound(filters.pickupDateRange?.firstOrNull(), filters.pickupTimeFrom, timeZone, false),
            firstAppointmentEnd = appointmentBound(filters.pickupDateRange?.lastOrNull(), filters.pickupTimeTo, timeZone, true),
            destinationRadiusMiles = if (destination != null) (filters.destinationRadius ?: RadiusMiles.MI200).miles else null,
            destinationLat = destination?.lat?.toString(),
            destinationLon = destination?.lon?.toString(),
            lastAppointmentStart = appointmentBound(filters.deliveryDateRange?.firstOrNull(), filters.deliveryTimeFrom, timeZone, false),
            lastAppointmentEnd = appointmentBound(filters.deliveryDateRange?.lastOrNull(), filters.deliveryTimeTo, timeZone, true),
            equipment = filters.equipmentType.ifEmpty { null },
            minPrice = filters.priceRange?.minValue,
            maxPrice = filters.priceRange?.maxValue,
            minDistanceMiles = filters.distanceRange?.minValue,
            maxDistanceMiles = filters.distanceRange?.maxValue,
            pickupRequirements = filters.pickupRequirements,
            dropoffRequirements = filters.dropoffRequirements
        )
    }

    /**
     * The day of date at the given time in timeZone; without a time, the start of the day, or for
     * an end bound the start of the next day. Null without a date.
     */
    private fun appointmentBound(date: Date?, time: SearchForm.LoadsFeedFilters.TimeModel?, timeZone: TimeZone, end: Boolean): Long? {
        date ?: return null
        val calendar = Calendar.getInstance(timeZone)
        calendar.time = date
        // Without an end time, hour 24 rolls over to the next day at 00:00, so a one-day range
        // with no times covers D 00:00 to D+1 00:00.
        calendar.set(Calendar.HOUR_OF_DAY, time?.hours ?: if (end) 24 else 0)
        calendar.set(Calendar.MINUTE, time?.minutes ?: 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Milliseconds since the epoch for that moment in timeZone.
        return calendar.timeInMillis
    }
}
