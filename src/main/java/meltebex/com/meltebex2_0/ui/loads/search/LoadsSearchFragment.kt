/*
 * Hosts a map-based load search: once the entry animation ends, it asks for location, runs a first
 * search, then wires the map, view-model observers, bottom sheet, results carousel and
 * origin/destination pickers. Search results flow from viewModel.searchedLoads into MapLoadOverlay
 * drawing, and viewModel.currentPage switches the screen between a map-results carousel, a sort
 * sheet and a search-form sheet. Loads emitted by viewModel.selectedLoad get deadhead distances
 * and open the bookable-load screen, but only for RMIS carriers or when LoadRepository.forceRMIS
 * is set; others get a prompt that leads to a DOT compliance check. mapBoxMap is set only by
 * initMap inside setupViewObservers, so map-dependent methods must run after that.
 */
package meltebex.com.meltebex2_0.ui.loads.search

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.toCameraOptions
import app.ui.dialog.ConfirmDialog
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.databinding.FragmentLoadsSearchBinding
import meltebex.com.meltebex2_0.databinding.XtLoadSummarySameHeightItemBinding
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.GeoLookup
import meltebex.com.meltebex2_0.helper.LocationManager
import meltebex.com.meltebex2_0.helper.MapLoadOverlay
import meltebex.com.meltebex2_0.helper.PlaceSearchHelper
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LaneFormFragment
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LanesFragment
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.CurrentPage
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.LoadSource
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.RadiusMiles
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel.SearchForm
import meltebex.com.meltebex2_0.ui_xt.loads.search.sheetpages.LoadsSortFragment
import meltebex.com.meltebex2_0.ui_xt.loads.search.sheetpages.SearchSheetFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Relies on SearchFragment for viewModel, compositeDisposable, forwardFragment, navigateBack, the
 * banner calls and setLoadingState.
 */
class LoadsSearchFragment : SearchFragment() {

  companion object {
    fun newInstance(): LoadsSearchFragment {
      return LoadsSearchFragment()
    }
  }

  /**
   * Assigned in onCreateView; internal so other classes in the module that receive this fragment
   * can reach the views.
   */
  internal lateinit var binding: FragmentLoadsSearchBinding
  /**
   * Set true after showClusteredResults starts drawing results and set false when a fresh search
   * form is shown; the map touch listener consults it so search history is logged once per result
   * set.
   */
  internal var logBrowsingHistoryOnMapInteraction = false
  /**
   * Assigned only in initMap, which runs after the location callback; onStart and onStop check
   * isInitialized because they can run before that.
   */
  private lateinit var mapBoxMap: MapboxMap

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentLoadsSearchBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Forwards onStart to the compass plugin once the map exists; before initMap the compass is left
   * alone.
   */
  override fun onStart() {
    super.onStart()
    if (::mapBoxMap.isInitialized) {
      binding.fullMapView.compass.onStart()
    }
  }

  /**
   * Stops the compass before calling super, mirroring onStart.
   */
  override fun onStop() {
    if (::mapBoxMap.isInitialized) {
      binding.fullMapView.compass.onStop()
    }
    super.onStop()
  }

  /**
   * Runs once the screen's entry animation ends rather than in onViewCreated. Map visibility is
   * collected only while the view is at least STARTED: repeatOnLifecycle cancels the block on stop
   * and restarts it on start. The location callback stores a non-null location, always runs
   * performSearch(true), and only then calls setupViewObservers. Each callback invocation
   * therefore repeats all view setup.
   */
  override fun onAnimationFinished() {
    binding.hideBackArrow = true
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectMapVisibility(this@LoadsSearchFragment)
      }
    }

    val activity = binding.root.context as AppCompatActivity
    LocationManager.checkLocationPermissions(activity) { location, travelDetected, speedUsed ->
      if (location != null) {
        viewModel.updateCurrentLocation(location)
      }
      viewModel.performSearch(true)
      setupViewObservers()
    }
  }

  /**
   * Returns true when it handled back itself. If the map carousel is showing, it refreshes the
   * search and redraws the last searched loads. If the sort sheet is on top, it detaches map
   * listeners, recenters, and re-reads location. In every other case, or when the fragment is not
   * visible, it returns false so the caller handles back.
   */
  override fun popBackStackIfPossible(): Boolean {
    if (isVisible) {
      // Picks the first child fragment that is both shown and a BaseFragment, which identifies the
      // page in the bottom sheet.
      val baseFragment = childFragmentManager.fragments.firstOrNull { !it.isHidden && it is BaseFragment }
      if (binding.clusterRecycler.isVisible) {
        viewModel.refreshSearch()
        val loads = viewModel.searchedLoads.value
        if (loads != null) {
          showClusteredResults(loads)
        }
      } else if (baseFragment is LoadsSortFragment) {
        MapLoadOverlay.detachMapListeners(binding.fullMapView)
        recenterMap()
        val activity = binding.root.context as AppCompatActivity
        LocationManager.checkLocationPermissions(activity) { location, travelDetected, speedUsed ->
          viewModel.onLocationChanged(location)
        }
      } else {
        return false
      }
      return true
    } else {
      return false
    }
  }

  /**
   * Converts the current camera into the lat/lng box it shows; throws if called before initMap has
   * assigned mapBoxMap.
   */
  fun getMapBounds(): CoordinateBounds {
    val camera = mapBoxMap.cameraState
    return mapBoxMap.coordinateBoundsForCamera(camera.toCameraOptions())
  }

  fun setFiltersButtonHidden(hidden: Boolean) {
    binding.filtersButton.visibility = if (hidden) View.GONE else View.VISIBLE
  }

  /**
   * Opens the filter screen and keeps the button disabled for 1000 ms, so a quick second tap
   * cannot push a second filter fragment.
   */
  private fun disableFiltersBriefly() {
    binding.filtersButton.isEnabled = false
    forwardFragment(LoadFilterFragment.newInstance(), false)
    binding.filtersButton.postDelayed({ binding.filtersButton.isEnabled = true }, 1000L)
  }

  /**
   * Callers pass deadhead miles already computed; null means unknown. Users who are neither RMIS
   * carriers nor covered by forceRMIS get the RMIS prompt and never reach the load screen.
   */
  private fun openBookableLoad(load: Load, deadheadStart: Int?, deadheadEnd: Int?) {
    // Check for RMIS completion
    val isRmis = UserSessionStore.getInstance().currentUser?.carrier?.isRMISCarrier() ?: false
    if (!isRmis && !LoadRepository.forceRMIS) {
      showRmisCompleteDialog()
      return
    }

    forwardFragment(
      BookableLoadFragment.newInstance(load.id, deadheadStart, deadheadEnd, object : BookableLoadFragment.CloseListener {
        override fun onClose() {
          viewModel.resetSearch()
        }
      }),
      false
    )
  }

  /**
   * Hides the search-this-area button, then draws the price-ordered loads around the given place.
   * The click handler and showMapResults get the list in its original order. With a null location
   * nothing is drawn and the carousel page is not requested.
   */
  internal fun openCluster(filteredLoads: List<Load>, location: GeoPlace?) {
    binding.searchButton.isGone = true

    val orderedLoads = filteredLoads.sortedWith(PriceComparator)

    if (location != null) {
      lifecycleScope.launch {
        MapLoadOverlay.drawOrderedLoads(
          mapView = binding.fullMapView,
          orderedLoads = orderedLoads,
          originLatLng = Point.fromLngLat(location.lon, location.lat), // Use [lng, lat] for Point.fromLngLat
          onMapPointClicked = ClusterMapPointHandler(this@LoadsSearchFragment, filteredLoads)
        )
        // Runs inside the coroutine, so the map-results page is requested only after
        // drawOrderedLoads returns.
        viewModel.showMapResults(filteredLoads)
      }
    }
  }

  /**
   * Passes the view model's current location to MapLoadOverlay.updateTruckLocation; nothing
   * happens while the location is unknown.
   */
  private fun recenterMap() {
    viewModel.currentLocation?.let {
      MapLoadOverlay.updateTruckLocation(binding.fullMapView.getMapboxMap(), it)
    }
  }

  /**
   * Called for every currentPage emission. It half-expands the sheet, sets what the filters button
   * does, and then lays out one of three pages. While a lane is open, the button edits that lane
   * and the filter badge is hidden. Otherwise the button opens the filters and the badge shows the
   * active filter count.
   */
  internal fun updateForSelectedPage(page: CurrentPage) {
    // Half-expand the bottom sheet when switching views
    BottomSheetBehavior.from(binding.actionSheet).state = BottomSheetBehavior.STATE_HALF_EXPANDED

    // Get current fragment
    val currentFragment = childFragmentManager.fragments.firstOrNull {
      !it.isHidden && it is BaseFragment
    }

    // Update filter button icon based on lane editing state
    if (viewModel.openedLane != null) {
      binding.filtersButton.setImageResource(R.drawable.xt_ic_edit)
      // When editing a lane, hide the filter count badge as it doesn't apply to lanes
      binding.filtersButtonBadge.visibility = View.GONE
      binding.filtersButton.setOnClickListener {
        SnackbarHelper.debounce(it)
        forwardFragment(LaneFormFragment.newInstance(viewModel.openedLane?.id, true), false)
      }
    } else {
      binding.filtersButton.setImageResource(R.drawable.xt_ic_filters)
      binding.filtersButton.setOnClickListener { disableFiltersBriefly() }
    }

    // MapResults shows the card carousel and hides the sheet; SearchResults and every other page
    // hide the carousel and show the sheet with its own child fragment.
    when(page) {
      CurrentPage.MapResults -> {
        binding.clusterRecycler.isVisible = true
        binding.actionSheet.isGone = true
        binding.imageBack.isVisible = true
        binding.filtersButton.isVisible = true
        // When showing map results, show filter count if we have filters
        if (viewModel.openedLane == null) {
          updateFiltersBadge(viewModel.searchAllForm)
        }

        // The carousel's list, bid and offer observers are bound only on this page and are rebound
        // each time it is entered.
        bindResultsObservers()
      }
      CurrentPage.SearchResults -> {
        binding.clusterRecycler.isVisible = false
        binding.actionSheet.isVisible = true
        binding.imageBack.isVisible = true
        binding.filtersButton.isVisible = true
        // When showing search results, show filter count
        if (viewModel.openedLane == null) {
          updateFiltersBadge(viewModel.searchAllForm)
        }

        // A sort fragment already on top is kept as it is, so its scroll and state survive
        // repeated SearchResults emissions.
        val hasSortFragment = currentFragment is LoadsSortFragment
        if (!hasSortFragment) {
          childFragmentManager.beginTransaction().also {
            it.replace(binding.bottomSheetContainer.id, LoadsSortFragment.create())
            it.commit()
          }
          // Executes the commit now so that later lookups in childFragmentManager.fragments
          // already see the new sort fragment.
          childFragmentManager.executePendingTransactions()
        }
      }
      else -> {
        binding.clusterRecycler.isVisible = false
        binding.actionSheet.isVisible = true
        binding.imageBack.isVisible = false
        // Uses invisible rather than gone, so the button keeps its layout space while the form is
        // showing.
        binding.filtersButton.isInvisible = true
        // When showing search form, show filter count
        updateFiltersBadge(viewModel.searchAllForm)

        val hasFormFragment = currentFragment is SearchSheetFragment
        if (!hasFormFragment) {
          val existingFragment = childFragmentManager.fragments.firstOrNull {
            it is SearchSheetFragment
          }

          // If a hidden SearchSheetFragment already exists it is removed and a new one is added in
          // its place on this pass.
          if (existingFragment != null) {
            childFragmentManager.beginTransaction()
              .remove(existingFragment)
              .replace(binding.bottomSheetContainer.id, SearchSheetFragment.create())
              .commit()
            // Runs the swap synchronously, like the sort branch, so the fragment list is current
            // before this method returns.
            childFragmentManager.executePendingTransactions()
          } else {
            childFragmentManager.beginTransaction().also {
              it.replace(binding.bottomSheetContainer.id, SearchSheetFragment.create())
              it.commit()
            }
            childFragmentManager.executePendingTransactions()

            // A freshly built form turns off history logging until the next results are drawn.
            logBrowsingHistoryOnMapInteraction = false
            viewModel.currentLocation?.let {
              val displayMetrics = SnackbarHelper.displayMetrics(requireContext())
              // Bottom padding keeps the camera target above the half-expanded sheet: for
              // heightPixels 2000 and dp(65) of 195, the padding is 1000 - 195 = 805 px. Without
              // display metrics, the fallback is dp(8).
              val yOffset = displayMetrics?.let {
                it.heightPixels * 0.50 - SnackbarHelper.dp(65)
              } ?: SnackbarHelper.dp(8).toDouble()

              // Posted to the root view so the fly-to runs after the current layout pass has
              // applied the sheet and visibility changes.
              binding.root.post {
                val cameraOptions = CameraOptions.Builder()
                  .center(it)
                  .zoom(8.0)
                  .padding(EdgeInsets(
                    SnackbarHelper.dp(8).toDouble(),
                    SnackbarHelper.dp(8).toDouble(),
                    yOffset,
                    SnackbarHelper.dp(8).toDouble()
                  ))
                  .build()

                // EdgeInsets takes top, left, bottom, right, so only the bottom inset is large;
                // the camera flies to the location at zoom 8.
                mapBoxMap.flyTo(cameraOptions)
              }
            }
          }
        }
      }
    }
  }

  /**
   * Shows the number of active filters on the badge, or hides the badge when the count is zero.
   */
  private fun updateFiltersBadge(form: SearchForm) {
    val filterCount = form.loadsFeedFilters.activeCount()
    if (filterCount > 0) {
      binding.filtersButtonBadge.text = filterCount.toString()
      binding.filtersButtonBadge.visibility = View.VISIBLE
    } else {
      binding.filtersButtonBadge.visibility = View.GONE
    }
  }

  /**
   * Starts async style loading; the remaining map setup happens in onMapStyleLoaded, and load
   * failures go to MapLoadErrorListener. Existing observers are removed before observing again, so
   * repeated setup does not stack callbacks.
   */
  private fun initMap() {
    mapBoxMap = binding.fullMapView.getMapboxMap()
    mapBoxMap.loadStyleUri(
      getString(R.string.map_light_dark_url),
      { style ->
        onMapStyleLoaded(style)
      },
      MapLoadErrorListener
    )

    viewModel.openedLoadCluster.removeObservers(viewLifecycleOwner)
    viewModel.openedLoadCluster.observe(viewLifecycleOwner) {
      updateLocationViews()
    }

    // Any touch-move on the map offers the search-this-area button and collapses the sheet so more
    // of the map is visible.
    MapLoadOverlay.setTouchMoveListener(binding.fullMapView) {
      binding.searchButton.isVisible = true
      if (logBrowsingHistoryOnMapInteraction) {
        // The flag stays set only while logSearchHistory returns false, so history is logged once
        // after each result set and retried on later moves if it was not logged.
        logBrowsingHistoryOnMapInteraction = !viewModel.logSearchHistory()
      }

      BottomSheetBehavior.from(binding.actionSheet).state = BottomSheetBehavior.STATE_COLLAPSED
    }
  }

  /**
   * Runs only after the style loads, so result drawing and page switching never start against a
   * map without a style.
   */
  private fun onMapStyleLoaded(style: Style) {
    // Initialize map visualization controls
    binding.fullMapView.scalebar.enabled = false // Hide scale bar
    binding.fullMapView.gestures.pitchEnabled = true // Enable pitch (3D view)
    binding.fullMapView.compass.enabled = true // Compass visibility
    binding.fullMapView.gestures.rotateEnabled = true // Enable rotation gestures

    // Both are local and captured by the two observers below. currentMode is a mutable holder set
    // by the page observer and read by the results observer. It starts as WelcomeBack until the
    // first page value arrives.
    val currentMode = AtomicReference(CurrentPage.WelcomeBack)
    val currentResults = ArrayList<Load>()

    viewModel.searchedLoads.removeObservers(viewLifecycleOwner)
    viewModel.searchedLoads.observe(viewLifecycleOwner) { loads ->
      currentResults.clear()
      currentResults.addAll(loads)
      // On the MapResults page the carousel owns the map, so new search results are stored but not
      // redrawn over it.
      if (currentMode.get() != CurrentPage.MapResults) {
        showClusteredResults(currentResults)
      }
    }

    viewModel.currentPage.removeObservers(viewLifecycleOwner)
    viewModel.currentPage.observe(viewLifecycleOwner) { page ->
      // Update current mode reference for search observer
      currentMode.set(page)
      updateForSelectedPage(page)
    }

    recenterMap()
  }

  /**
   * Refreshes the badge and both location labels from the current form; a null origin or
   * destination clears its label.
   */
  internal fun updateLocationViews() {
    val searchForm = viewModel.searchAllForm
    // Update filter badge
    binding.filtersButtonBadge.visibility = View.GONE
    updateFiltersBadge(searchForm)

    binding.originLocationView.text = searchForm.originLocation?.address
    binding.destinationLocationView.text = searchForm.destinationLocation?.address
  }

  /**
   * Reverse-geocodes the camera center and makes it the search origin. Search history is logged
   * with the visible bounds, then zoomToSearchArea runs with triggerSearch set. If no place is
   * found, only a snackbar is shown and the form is unchanged.
   */
  private fun searchCurrentMapLocation() {
    val newCenter = mapBoxMap.cameraState.center
    val newCenterPlace = GeoLookup.getInstance().reverseGeocode(newCenter.latitude(), newCenter.longitude())
    if (newCenterPlace != null) {
      binding.searchButton.isGone = true
      binding.originLocationView.text = newCenterPlace.address

      viewModel.searchAllForm.originLocation = newCenterPlace

      // On the SearchResults page the refresh is skipped; elsewhere refreshSearch(false) runs
      // before the new search.
      if (viewModel.currentPage.value != CurrentPage.SearchResults) {
        viewModel.refreshSearch(false)
      }

      viewModel.loadSource = LoadSource.MapSearch

      val recentBounds = getMapBounds()
      viewModel.logSearchHistory(recentBounds.northeast, recentBounds.southwest)

      zoomToSearchArea(true)
    } else {
      SnackbarHelper.showSnackbar(binding.root, getString(R.string.location_not_found))
    }
  }

  /**
   * Attaching a SnapHelper throws IllegalStateException if the RecyclerView already has an
   * OnFlingListener, so the listener is cleared first. The layout manager is expected to be a
   * LinearLayoutManager set in the layout; any other type makes the cast fail.
   */
  private fun setupClusterRecycler() {
    val adapter = MapResultsAdapter()
    binding.clusterRecycler.adapter = adapter

    binding.clusterRecycler.onFlingListener = null
    LinearSnapHelper().also {
      it.attachToRecyclerView(binding.clusterRecycler)
    }

    val layoutManager = binding.clusterRecycler.layoutManager as LinearLayoutManager

    binding.clusterRecycler.addOnScrollListener(ClusterScrollListener(layoutManager, adapter, this))
  }

  /**
   * Draws the loads around the search origin, or around the destination when there is no origin. A
   * radius is used only with an origin; it comes from the filters and falls back to
   * RadiusMiles.MI200, and a destination-only search passes null. Without either place nothing is
   * drawn, but the history-logging flag is still set.
   */
  internal fun showClusteredResults(loads: List<Load>) {
    binding.searchButton.isGone = true
    val baseLocation = viewModel.searchAllForm.originLocation
      ?: viewModel.searchAllForm.destinationLocation

    val baseRadius =
      if (viewModel.searchAllForm.originLocation != null)
        viewModel.searchAllForm.loadsFeedFilters.radius() ?: RadiusMiles.MI200
      else
        null

    if (baseLocation != null) {
      lifecycleScope.launch {
        val radiusMiles = baseRadius?.miles
        MapLoadOverlay.searchLoadsNearby(
          mapView = binding.fullMapView,
          loads = loads,
          searchRadiusInMiles = radiusMiles,
          originLatLng = Point.fromLngLat(baseLocation.lon, baseLocation.lat), // Use [lng, lat] for Point.fromLngLat
          onMapPointClicked = MapPointSelectionHandler(this@LoadsSearchFragment, loads, baseLocation)
        )

        recenterMap()
      }
    }

    // Set after the coroutine is launched, not after drawing finishes, so a map touch during
    // drawing can already log history.
    logBrowsingHistoryOnMapInteraction = true
  }

  /**
   * Requires setupClusterRecycler to have set the MapResultsAdapter; otherwise the cast fails.
   */
  private fun bindResultsObservers() {
    val adapter = binding.clusterRecycler.adapter as MapResultsAdapter

    viewModel.mapResultLoads.removeObservers(viewLifecycleOwner)
    viewModel.mapResultLoads.observe(viewLifecycleOwner) { loads ->
      if (loads.isNullOrEmpty()) {
        navigateBack()
      } else {
        adapter.setLoads(loads)
        // Only the first load of the list is drawn as a marker; the carousel still gets every
        // load.
        loads.firstOrNull()?.let { load ->
          val markers = MapLoadOverlay.toMapPoints(listOf(load))
          MapLoadOverlay.drawLoadsOnMap(
            markers,
            null,
            binding.fullMapView,
            compositeDisposable,
            MapLoadOverlay.PartialDraw(false)
          )
        }
      }
    }

    viewModel.bids.removeObservers(viewLifecycleOwner)
    viewModel.bids.observe(viewLifecycleOwner) { bids ->
      adapter.setBids(bids)
    }

    viewModel.offers.removeObservers(viewLifecycleOwner)
    viewModel.offers.observe(viewLifecycleOwner) { offers ->
      adapter.setOffers(offers)
    }
  }

  /**
   * The order matters. initMap assigns mapBoxMap, which the button handlers and sheet setup later
   * use. setupClusterRecycler installs the adapter that bindResultsObservers casts once the
   * style-loaded page observer reaches MapResults.
   */
  private fun setupViewObservers() {
    initMap()
    bindLoadsFlow()
    setupActionSheet()
    setupClusterRecycler()
    setupLocationClicks(viewModel.searchAllForm)

    // Each user emission re-evaluates the RMIS banner on the main thread; stream errors are only
    // logged.
    compositeDisposable.add(
      UserSessionStore.getInstance().userObservable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          Timber.i("#RMIS user update received by LoadsFeed Fragment")
          updateRmisBanner()
        }, { throwable ->
          Timber.e(throwable)
        })
    )
  }

  /**
   * Both pickers receive the form object passed here, so place listeners write into that instance.
   * Current label text is prefilled, and a blank label passes an empty query.
   */
  private fun setupLocationClicks(searchForm: SearchForm) {

    binding.originLocationView.setOnClickListener {
      SnackbarHelper.debounce(it)
      PlaceSearchHelper.showLocationPicker(
        activity as AppCompatActivity,
        getString(R.string.origin),
        if (binding.originLocationView.text.isNullOrBlank()) "" else binding.originLocationView.text.toString(),
        R.drawable.xt_icon_green_teardrop_up_arrow,
        R.color.xt_green,
        true,
        false,
        OriginPlaceListener(searchForm, this@LoadsSearchFragment)
      )
    }

    binding.destinationLocationView.setOnClickListener {
      SnackbarHelper.debounce(it)
      PlaceSearchHelper.showLocationPicker(
        activity as AppCompatActivity,
        getString(R.string.destination),
        if (binding.destinationLocationView.text.isNullOrBlank()) "" else binding.destinationLocationView.text.toString(),
        R.drawable.xt_icon_yellow_teardrop_down_arrow,
        R.color.xt_yellow,
        true,
        false,
        DestinationPlaceListener(searchForm, this@LoadsSearchFragment)
      )
    }
  }

  /**
   * When neither origin nor destination is set, it asks for the device location first. The check
   * is repeated 50 ms later; if both are still null, the user is told to enter a location.
   * Otherwise it searches the whole area within the current map bounds.
   */
  private fun zoomToSearchArea(triggerSearch: Boolean = false) {
    if (viewModel.searchAllForm.originLocation == null && viewModel.searchAllForm.destinationLocation == null) {
      val activity = binding.root.context as AppCompatActivity
      LocationManager.checkLocationPermissions(activity) { location, travelDetected, speedUsed ->
        viewModel.updateCurrentLocation(location)
      }
    }

    // Run the search shortly after, once the location request has started
    binding.root.postDelayed({
      if (viewModel.searchAllForm.originLocation == null && viewModel.searchAllForm.destinationLocation == null) {
        SnackbarHelper.showSnackbar(binding.root, getString(R.string.first_enter_a_location))
      } else {
        val recentBounds = getMapBounds()
        viewModel.performSearch(
          zoomEntireArea = true,
          triggerSearch = triggerSearch,
          mapNE = recentBounds.northeast,
          mapSW = recentBounds.southwest
        )
      }
    }, 50L)
  }

  /**
   * With fit-to-contents off, the half-expanded state sits at 0.667 of the parent height, and the
   * sheet may be hidden. expandedOffset reads the background's measured height, which is 0 if it
   * has not been laid out yet.
   */
  private fun setupActionSheet() {
    val sheetBehavior = BottomSheetBehavior.from(binding.actionSheet)
    sheetBehavior.isFitToContents = false
    sheetBehavior.halfExpandedRatio = 0.667F
    sheetBehavior.isHideable = true
    sheetBehavior.expandedOffset = binding.animatedSearchFormBackground.height

    binding.actionSheetIndicator.setOnClickListener {
      toggleActionSheet(sheetBehavior, it)
    }

    BottomSheetBehavior.from(binding.actionSheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {}
      // Below 0.7 the search-form background stays transparent; from 0.7 to 1.0 it fades in
      // linearly, e.g. offset 0.85 gives (0.85 - 0.7) / 0.3 = 0.5 alpha.
      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val minCutoff = 0.70F
        if (slideOffset < 0.7) {
          binding.animatedSearchFormBackground.alpha = 0.0F
        } else {
          val cutOffRange = 0.3F
          binding.animatedSearchFormBackground.alpha = (slideOffset - minCutoff) / cutOffRange
        }
        // Near full expansion (0.9 or more, not yet settled as expanded), it shows the
        // return-to-map button on every page except WelcomeBack and tints the indicator, then
        // returns early.
        if (slideOffset >= 0.9 && sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
          if (viewModel.currentPage.value != CurrentPage.WelcomeBack) {
            binding.returnToMapButton.isVisible = true
          }
          context?.let { context ->
            binding.actionSheetIndicator.setBackgroundColor(
              ContextCompat.getColor(context,
                R.color.background
              )
            )
          }
          return
        }
        // At exactly 1.0 the button and tint are left as they were; any other offset reaching here
        // hides the button and clears the tint.
        if (slideOffset != 1.0F) {
          binding.returnToMapButton.isGone = true
          binding.actionSheetIndicator.setBackgroundColor(0)
        }
      }
    })
  }

  /**
   * The indicator tap toggles collapsed/expanded to half-expanded and half-expanded to collapsed;
   * hidden, dragging and settling states are ignored.
   */
  private fun toggleActionSheet(sheetBehavior: BottomSheetBehavior<*>, it: View) {
    when (sheetBehavior.state) {
      BottomSheetBehavior.STATE_COLLAPSED -> {
        sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
      }
      BottomSheetBehavior.STATE_EXPANDED -> {
        sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
      }
      BottomSheetBehavior.STATE_HALF_EXPANDED -> {
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
      }
      else -> { }
    }
  }

  /**
   * Wires back, return-to-map and search-this-area taps, then turns each load emitted by
   * viewModel.selectedLoad into an openBookableLoad call on the main thread.
   */
  private fun bindLoadsFlow() {
    binding.imageBack.setOnClickListener { popBackStackIfPossible() }
    binding.returnToMapButton.setOnClickListener {
      BottomSheetBehavior.from(binding.actionSheet).state = BottomSheetBehavior.STATE_COLLAPSED
    }
    binding.searchButton.setOnClickListener { searchCurrentMapLocation() }
    compositeDisposable.add(
      viewModel.selectedLoad
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ load ->
          // Lanes measure deadhead from the searched places, other searches use the load's own values
          val deadheadStart = if (viewModel.loadSource == LoadSource.Lanes) {
            viewModel.searchAllForm.originLocation?.let { place ->
              val location = load.locations.first()
              // Lane distances are truncated with toInt, so 12.7 becomes 12; the load's own values
              // below use roundToInt, so 12.7 becomes 13. first() and last() throw on a load with
              // no locations.
              SnackbarHelper.distance(place.lat, location.lat, place.lon, location.lon).toInt()
            }
          } else {
            load.deadHeadOriginMiles?.roundToInt()
          }
          val deadheadEnd = if (viewModel.loadSource == LoadSource.Lanes) {
            viewModel.searchAllForm.destinationLocation?.let { place ->
              val location = load.locations.last()
              SnackbarHelper.distance(place.lat, location.lat, place.lon, location.lon).toInt()
            }
          } else {
            load.deadHeadDestinationMiles?.roundToInt()
          }
          openBookableLoad(load, deadheadStart, deadheadEnd)
        }, { throwable ->
          Timber.e(throwable)
        })
    )
  }

  /**
   * Calls the DOT check API and shows the loading state from subscribe until the call ends,
   * whether it succeeds or fails. A returned url opens in an ACTION_VIEW activity. An API error
   * shows a retry snackbar.
   */
  private fun checkDotCompliance() {
    compositeDisposable.add(
      AppApi.getDotCheck2()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
          setLoadingState(true)
        }
        .doFinally {
          setLoadingState(false)
        }
        .subscribe({
          val obj = it.asJsonObject
          // Gson's asString throws on JsonNull, so an explicit JSON null is mapped to a Kotlin
          // null first.
          val url = obj.get("url")?.takeUnless { it.isJsonNull }?.asString
          Timber.d("#API getDotCheck() Success!")
          // A missing or null "url" means there is no compliance link: the not-compliant dialog.
          if (url != null) {
            val i = Intent(
              Intent.ACTION_VIEW,
              Uri.parse(url)
            )
            startActivity(i)
          } else {
            ConfirmDialog.Builder()
              .title(getString(R.string.dont_meet_the_requirments))
              .message(getString(R.string.company_not_compliant_message))
              .setSingleButton(true)
              .positiveButton(getString(R.string.confirm))
              .listener(NoOpSelectionListener)
              .build()
              .show(parentFragmentManager, null)
          }
        }) {
          SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
          Timber.e(it)
        }
    )
  }

  /**
   * Confirming runs the DOT compliance check; dismissing does nothing.
   */
  private fun showRmisCompleteDialog() {
    ConfirmDialog.Builder()
      .message(getString(R.string.please_complete_rmis))
      .negativeButton(getString(R.string.cancel))
      .positiveButton(getString(R.string.launch_rmis))
      .cancelable(true)
      .listener(object : ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm(text: String?) {
          checkDotCompliance()
        }

        override fun onDismiss() {}
      })
      .build()
      .show(childFragmentManager, null)
  }

  /**
   * Only the two search deep-link types are handled; any other event returns before
   * super.onDeepLinkEventHandled, so the superclass is not told about it.
   */
  override fun onDeepLinkEventHandled(event: Any) {
    when (event) {
      is DeepLinkHandler.LoadsSearchTabLaneResultsNavigation -> {
        viewModel.applyDeepLinkSearch(event.origin, event.destination, event.loads, event.lane)
      }
      is DeepLinkHandler.LoadsSearchBaseTabNavigation -> {
        val activity = binding.root.context as AppCompatActivity
        LocationManager.checkLocationPermissions(activity) { location, travelDetected, speedUsed ->
          viewModel.onLocationChanged(location)
        }
        // Lane links open the lanes list with the optional load id. Other links open the load
        // screen only when a load id is present; closing it resets the search.
        if (event.section == DeepLinkHandler.LoadsSearchBaseTabNavigation.SearchSection.Lanes) {
          forwardFragment(LanesFragment.newInstance(event.loadId), false)
        } else {
          event.loadId?.let {
            forwardFragment(
              BookableLoadFragment.newInstance(it, listener = object : BookableLoadFragment.CloseListener {
                override fun onClose() {
                  viewModel.resetSearch()
                }
              }),
              false
            )
          }
        }
      }
      else -> return
    }
    super.onDeepLinkEventHandled(event)
  }

  /**
   * Shows the RMIS warning banner for non-RMIS carriers unless forceRMIS is set. For RMIS carriers
   * it waits for compliance processing and then counts the five registration flags. The banner is
   * removed when all five are true and shown otherwise. A missing user, carrier or registration,
   * or unprocessed compliance, leaves the banner untouched.
   */
  private fun updateRmisBanner() {
    val currentUser = UserSessionStore.getInstance().currentUser
    val carrier = currentUser?.carrier

    val isRMISCarrier = carrier?.isRMISCarrier() ?: false
    if (!isRMISCarrier && !LoadRepository.forceRMIS) {
      Timber.i("#RMIS pushing banner !isRMIS")
      val bannerText = SpannableString(getString(R.string.rmis_banner_message))

      val banner = HomeActivity.Banner(
        HomeActivity.BannerRegistration.LOAD_SEARCH_RMIS,
        bannerText,
        HomeActivity.BannerType.Warning,
        View.OnClickListener {
          // Handle click action for RMIS registration
          checkDotCompliance()
        }
      )
      showBanner(banner)
      return
    }

    val user = UserSessionStore.getInstance().currentUser ?: return
    val userCarrier = user.carrier ?: return
    val rmisRegistration = userCarrier.rmisRegistration ?: return

    // Only proceed if we have processed the compliance
    if (!rmisRegistration.hasComplianceProcessedCarrier) {
      return
    }

    // Only a flag equal to true counts; e.g. three true and two false or null give 3, so the
    // banner is shown.
    val count = arrayOf(
      rmisRegistration.fleetRegistered,
      rmisRegistration.w9Orw8Registered,
      rmisRegistration.comcheckAdvancesRegistered,
      rmisRegistration.paymentOptionRegistered,
      rmisRegistration.supplierDiversityRegistered
    )
      .count { it == true }

    // All five registrations are done, so the banner is no longer needed
    if (count >= 5) {
      Timber.i("#RMIS removingRMIS banner by priority")
      removeBanner(HomeActivity.BannerRegistration.LOAD_SEARCH_RMIS)
      return
    }

    // Otherwise show our banner
    Timber.i("#RMIS pushing banner count < 5")
    val bannerText = SpannableString(getString(R.string.rmis_banner_message))

    val banner = HomeActivity.Banner(
      HomeActivity.BannerRegistration.LOAD_SEARCH_RMIS,
      bannerText,
      HomeActivity.BannerType.Warning,
      View.OnClickListener {
        // Handle click action for RMIS registration
        checkDotCompliance()
      }
    )
    showBanner(banner)
  }

  @SuppressLint("NotifyDataSetChanged")
  inner class MapResultsAdapter : RecyclerView.Adapter<MapResultsAdapter.ViewHolder>() {
    private val items = ArrayList<Load>()
    private val bids = HashMap<String, LoadBid>()
    private val offers = ArrayList<Load>()

    fun getLoad(index: Int): Load {
      return items[index]
    }

    /**
     * Relies on Load equality. A load not in the list (-1) maps to position 0 instead of an
     * invalid index.
     */
    fun indexOfLoad(load: Load): Int {
      val index = items.indexOf(load)
      return if (index <= 0) 0 else index
    }

    fun setBids(bids: Map<String, LoadBid>) {
      this.bids.clear()
      this.bids.putAll(bids)
      notifyDataSetChanged()
    }

    fun setOffers(offers: List<Load>) {
      this.offers.clear()
      this.offers.addAll(offers)
      notifyDataSetChanged()
    }

    fun setLoads(loads: List<Load>) {
      items.clear()
      items.addAll(loads)
      notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      // Rows without a data binding on their item view are skipped.
      val itemBinding = DataBindingUtil.getBinding<XtLoadSummarySameHeightItemBinding>(holder.itemView) ?: return

      (itemBinding.root.layoutParams as? RecyclerView.LayoutParams)?.let { params ->
        params.marginStart = if (position == 0) 0 else SnackbarHelper.dp(5)
        params.topMargin = 0
        params.marginEnd = 0
        params.bottomMargin = 0
        itemBinding.root.layoutParams = params
      }

      val item = items[position]
      // A load that has a bid is shown as its LoadBid, e.g. a load whose id is a key in bids;
      // other loads are shown as the plain Load.
      val shownItem: Any = bids[item.id] ?: item
      val isOffer = offers.any { it.id == item.id }
      val isRmis = UserSessionStore.getInstance().currentUser?.carrier?.isRMISCarrier() == true || LoadRepository.forceRMIS
      // Uses the parent fragment as host when it is a BaseFragment, otherwise this fragment.
      val host = parentFragment as? BaseFragment ?: this@LoadsSearchFragment

      val load = LoadCardBinder.bindLoadCompact(shownItem, isOffer, isRmis, false, false, itemBinding, host)
      // A click listener is set only when the binder returns a load; tapping selects that load in
      // the view model.
      if (load != null) {
        itemBinding.root.setOnClickListener {
          SnackbarHelper.debounce(it)
          viewModel.selectLoad(load, true, false)
        }
      }
    }

    /**
     * The inflated binding is not kept in the holder; onBindViewHolder reads it back from itemView
     * with DataBindingUtil.getBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val itemBinding = XtLoadSummarySameHeightItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return ViewHolder(itemBinding.root)
    }

    override fun getItemCount(): Int {
      return items.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
  }
}
