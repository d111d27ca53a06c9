/*
 * Keeps the state behind a loads screen whose eight tabs are split into personal and fleet views,
 * each backed by a tab object that holds its own filters, results and a searching flag exposed as
 * LiveData. Most tabs subscribe to shared repository or service streams and rebuild their visible
 * list locally whenever the stream emits or the filters change. The two past tabs instead fetch
 * numbered pages from the API and publish the accumulated pages. Filtering is done by private
 * predicates in the companion object against a LoadsFilters value. All subscriptions are released
 * together when the ViewModel is cleared.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.active

import android.util.SparseArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotFilterParams
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.api.models.Mission
import meltebex.com.meltebex2_0.api.models.Paginator
import meltebex.com.meltebex2_0.datamanagement.BidManager
import meltebex.com.meltebex2_0.datamanagement.LoadFeedService
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.BrowsingEventType
import meltebex.com.meltebex2_0.helper.BrowsingHistory
import meltebex.com.meltebex2_0.helper.LoadViewEventData
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.TimeZone

import app.model.LoadStatus
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class LoadsViewModel : ViewModel() {
	/**
	 * Requires a signed-in user when the ViewModel is created; the non-null assertion throws if
	 * the session has no current user.
	 */
	private val user = UserSessionStore.instance.currentUser!!
	/**
	 * Read once at construction, so it decides for the ViewModel's whole lifetime whether the
	 * fleet tabs and bids/offers are started in init and refreshed by the trigger.
	 */
	private val isCompanyAdmin = user.isCompanyAdmin
	private val compositeDisposable = CompositeDisposable()

	/**
	 * Starts as null and is set back to null by clearNavigation after it has been handled, because
	 * LiveData delivers its latest value again to every new observer.
	 */
	private val _navigation = MutableLiveData<DeepLinkHandler.LoadsTabNavigation?>(null)
	val navigation: LiveData<DeepLinkHandler.LoadsTabNavigation?>
		get() = _navigation

	private val myScheduleLoadsTab = ScheduleLoadsTab(
		user,
		LoadsFilters.createDefault(LoadsFilters.FilterType.MySchedule),
		isCompanyAdmin
	)
	private val myBidsAndOffersLoadsTab = BidsAndOffersLoadsTab(
		user, LoadsFilters.createDefault(LoadsFilters.FilterType.MyBidsOffers)
	)
	/**
	 * Past tabs ask the API for 50 missions per page; the other tabs work on streamed data and
	 * take no page size.
	 */
	private val myPastSearchForm = PastLoadsSearch(
		user, LoadsFilters.createDefault(LoadsFilters.FilterType.MyPast), pageLimit = 50
	)
	private val myUnresolvedLoadsTab = UnresolvedLoadsTab(
		user, LoadsFilters.createDefault(LoadsFilters.FilterType.MyUnresolved)
	)

	private val fleetScheduleLoadsTab = ScheduleLoadsTab(
		user,
		LoadsFilters.createDefault(LoadsFilters.FilterType.FleetSchedule),
		isCompanyAdmin
	)
	private val fleetUnassignedSearchForm = UnassignedLoadsSearch(
		user, LoadsFilters.createDefault(LoadsFilters.FilterType.FleetUnassigned)
	)
	private val fleetPastSearchForm = PastLoadsSearch(
		user, LoadsFilters.createDefault(LoadsFilters.FilterType.FleetPast), pageLimit = 50
	)
	private val fleetUnresolvedLoadsTab = UnresolvedLoadsTab(
		user, LoadsFilters.createDefault(LoadsFilters.FilterType.FleetUnresolved)
	)

	/**
	 * Personal schedule and unresolved tabs always start listening; fleet tabs, the offered-loads
	 * fetch and the bids/offers streams start only for company admins. The past tabs are not
	 * started here and wait for refreshPages.
	 */
	init {
		subscribeRefreshTrigger()
		myScheduleLoadsTab.loadSchedule(
		)
		myUnresolvedLoadsTab.refreshMissions()
		if (isCompanyAdmin) {
			LoadFeedService.instance.refreshOfferedLoads()
			fleetScheduleLoadsTab.loadSchedule(
			)
			fleetUnassignedSearchForm.refreshMissions(
			)
			myBidsAndOffersLoadsTab.observeBidsAndOffers(
			)
			fleetUnresolvedLoadsTab.refreshMissions(
			)
		}
	}

	/**
	 * Runs for the ViewModel's lifetime and does work only on a true emission; errors are
	 * swallowed by the empty handler.
	 */
	private fun subscribeRefreshTrigger() {
		compositeDisposable.add(LoadRepository.instance.carrierLoadsRefreshTrigger.subscribeOn(Schedulers.io(
		)).observeOn(Schedulers.computation(
		)).subscribe({
			Timber.e("#INFINITESCROLLING loadsRefeshTrigger: $it")
			if (it) {
				LoadRepository.instance.updateTrackedLoads()
				// resetPages always empties the published pages but refetches only if that past
				// tab has already been initialized, so a tab never opened just stays empty.
				myPastSearchForm.resetPages(
				)
				if (isCompanyAdmin) {
					fleetPastSearchForm.resetPages(
					)
					// Passing true skips the bid-status refresh and refetches only the offered
					// loads page.
					myBidsAndOffersLoadsTab.refreshBidsAndOffers(true)
				}
			}
		}) { })
	}

	/**
	 * Each tab owns its own disposables, so every tab is cancelled here in addition to this
	 * ViewModel's own subscriptions.
	 */
	override fun onCleared() {
		compositeDisposable.clear(
		)
		myScheduleLoadsTab.cancelSearch(
		)
		myBidsAndOffersLoadsTab.cancelSearch(
		)
		myPastSearchForm.cancelSearch(
		)
		myUnresolvedLoadsTab.cancelSearch(
		)
		fleetScheduleLoadsTab.cancelSearch(
		)
		fleetUnassignedSearchForm.cancelSearch(
		)
		fleetPastSearchForm.cancelSearch(
		)
		fleetUnresolvedLoadsTab.cancelSearch(
		)
		super.onCleared(
		)
	}

	fun clearNavigation() {
		Timber.d("#DEEPLINKNAV #LOADSNAV clearing loads nav")
		// postValue hands the change to the main thread, so observers see null asynchronously and
		// not within this call.
		_navigation.postValue(null)
	}

	/**
	 * Base for every tab: holds the active filters, a searching flag and a filter badge count.
	 * searchDisposable holds the single in-flight request, while compositeDisposable collects the
	 * long-lived stream subscriptions.
	 */
	abstract class LoadsTab(
		val user: User,
		filters: LoadsFilters,
		val showFiltersButton: Boolean = true,
		var searchDisposable: Disposable? = null,
		val compositeDisposable: CompositeDisposable = CompositeDisposable()
	) {
		/**
		 * Only applyFilters may replace the filters, so the badge count and the results stay in
		 * step with them.
		 */
		var filters: LoadsFilters = filters
			private set

		private val _isSearching = MutableLiveData<Boolean>()
		val isSearchingLiveData: LiveData<Boolean>
			get() = _isSearching

		/**
		 * Same LiveData as isSearchingLiveData, exposed writable to subclasses so they can post
		 * their own search state.
		 */
		protected val searchingFlag: MutableLiveData<Boolean>
			get() = _isSearching

		private val _filtersBadge = MutableLiveData<Int>(0)
		val filtersBadge: LiveData<Int>
			get() = _filtersBadge

		abstract fun refreshResults(
		)

		/**
		 * Example: a filter with a min price and two drivers posts a badge of 2 and then rebuilds
		 * the tab's results with the new filter.
		 */
		fun applyFilters(filters: LoadsFilters) {
			this.filters = filters
			_filtersBadge.postValue(filters.countActiveFilters())
			refreshResults(
			)
		}

		/**
		 * clear disposes the current subscriptions but leaves the CompositeDisposable usable, so a
		 * later refreshMissions or loadSchedule can add to it again.
		 */
		fun cancelSearch() {
			searchDisposable?.dispose()
			compositeDisposable.clear()
		}
	}

	/**
	 * Adds a free-text "top search" mode; in ScheduleLoadsTab and BidsAndOffersLoadsTab it
	 * replaces the tab's own filters while isTopSearch is true.
	 */
	abstract class SearchableLoadsTab(
		user: User, filters: LoadsFilters, isTopSearch: Boolean = false, searchTerm: String? = null
	) : LoadsTab(user, filters) {
		var isTopSearch: Boolean = isTopSearch
			private set
		var searchTerm: String? = searchTerm
			private set

		/**
		 * Leaves top-search mode entirely, so the tab goes back to its applied filters.
		 */
		fun clearSearchTerm() {
			searchTerm = null
			isTopSearch = false
			refreshResults(
			)
		}

		/**
		 * A null or blank term still turns top-search mode on; the subclasses then show everything
		 * that passes their top-search path unfiltered by text.
		 */
		fun searchWithTerm(searchTerm: String?) {
			this.searchTerm = searchTerm
			isTopSearch = true
			refreshResults(
			)
		}
	}

	/**
	 * Loads past missions page by page from the API; pages are collected in loadedPages and
	 * published as one snapshot together with a flag telling observers whether to discard their
	 * previous list.
	 */
	class PastLoadsSearch(
		user: User, filters: LoadsFilters, private val pageLimit: Int
	) : LoadsTab(user, filters) {
		/**
		 * Set by the first refreshPages call; until then resetPages publishes an empty set but
		 * does not fetch.
		 */
		private var initialized = false
		var totalResults = 0
			private set
		internal var paginator = Paginator(
			0, 0, 1
		)
		/**
		 * Keyed by page number and filled outside this class, as the property is internal and only
		 * reset here.
		 */
		internal var loadedPages = SparseArray<List<Mission>>()

		/**
		 * True only for the first publish after a reset, so observers know to replace their list
		 * rather than append to it.
		 */
		private var shouldReset = true

		private val _pages = MutableLiveData<Pair<Boolean, SparseArray<List<Mission>>>>()
		val pagesLiveData: LiveData<Pair<Boolean, SparseArray<List<Mission>>>>
			get() = _pages

		/**
		 * SparseArray iterates keys in ascending order, so pages keep their order; for example
		 * keys 1, 2 and 3 are republished as 0, 1 and 2.
		 */
		internal fun publishLoadedPages(
		) {
			// Re-key the loaded pages consecutively from 0
			val sortedMissions = SparseArray<List<Mission>>()
			var newKey = 0
			for (i in 0 until loadedPages.size(
			)) {
				val key = loadedPages.keyAt(i)
				val missions = loadedPages.valueAt(i)
				sortedMissions.put(newKey, missions)
				newKey++
			}
			// Copies the server total from the paginator so totalResults matches the pages being
			// published.
			totalResults = paginator.total
			_pages.postValue(Pair(shouldReset, sortedMissions))
			// Cleared after posting, so later pages published from the same list are treated as
			// additions.
			shouldReset = false
		}

		/**
		 * Without force the call is ignored while a request is running, which stops repeated
		 * scroll events from fetching the same page twice; a forced call cancels the running one.
		 */
		fun loadNextPage(force: Boolean = false) {
			if (isNotSearching() || force) {
				searchDisposable?.dispose(
				)
				val nextPage = paginator.currentPage + 1
				// Example: currentPage 3 with totalPages 3 gives nextPage 4, so nothing is
				// requested and the list is complete.
				if (nextPage > paginator.totalPages) {
					return
				} else {
					val totalStr = if (paginator.currentPage > 0) "page: $nextPage of ${paginator.totalPages}" else "initial page"
					Timber.e("#INFINITESCROLLING fetching $totalStr for ${this.filters.filterType} totalResults: $totalResults")
					// Sends the filter request params, the carrier DOT (the text "NULL" when
					// absent), the page number, the page size and whether the tab is a non-past
					// tab. The result or error goes to the page handler objects together with the
					// page number and this tab.
					searchDisposable = AppApi.getMissionsByCarrierDot2(
						this.filters.toRequestParams(user), user.carrier.dot ?: "NULL", nextPage, this.pageLimit, this.filters.isNotPast
					).subscribeOn(Schedulers.io(
					)).observeOn(Schedulers.computation(
					)).doOnSubscribe { searchingFlag.postValue(true)
					}.doFinally { searchingFlag.postValue(false)
					}.subscribe({ response ->
						PageFetchSuccessHandler(nextPage, this).invoke(response)
					}, { error ->
						PageFetchErrorHandler(nextPage, this).invoke(error)
					})
				}
			}
		}

		/**
		 * A non-forced call only performs the first initialization and is a no-op afterwards; a
		 * forced call always starts again from the first page.
		 */
		fun refreshPages(force: Boolean) {
			Timber.e("#INFINITESCROLLING refresh ${this.filters.filterType} force: $force initialized: ${this.initialized}")
			if (!force) {
				if (!this.initialized) {
					this.initialized = true
					resetPages(
					)
				}
				return
			}
			this.initialized = true
			resetPages(
			)
		}

		/**
		 * Publishes an empty page set flagged as reset before fetching, so observers clear their
		 * list at once instead of showing stale pages while the first page loads.
		 */
		fun resetPages() {
			shouldReset = true
			Timber.e("#INFINITESCROLLING reset ${this.filters.filterType} initialized: ${this.initialized}")
			paginator = Paginator(
				0, 0, 1
			)
			loadedPages.clear(
			)
			publishLoadedPages(
			)
			// Forced so that a request still running for the old filters is cancelled and
			// replaced.
			if (this.initialized) loadNextPage(
				force = true
			)
		}

		override fun refreshResults() {
			refreshPages(true)
		}

		/**
		 * Reads the last value set on the flag; values posted from background threads become
		 * visible only after the main thread applies them.
		 */
		fun isNotSearching(): Boolean = searchingFlag.value != true

		val currentPage: Int
			get() = paginator.currentPage

		/**
		 * Compares the paginator's current page with its total page count; it stays true until the
		 * last page has been recorded.
		 */
		fun hasMorePages(): Boolean = paginator.currentPage < paginator.totalPages

	}

	/**
	 * Merges the offered loads stream and the bids stream into one mixed list of Load and LoadBid
	 * items, filtered either by a top-search term or by the tab's filters.
	 */
	class BidsAndOffersLoadsTab(
		user: User, filters: LoadsFilters
	) : SearchableLoadsTab(
		user, filters
	) {
		private val allOffers = ArrayList<Load>()
		/**
		 * Holds the latest map emitted by the bids stream; each emission replaces its whole
		 * contents.
		 */
		private val allBids = HashMap<String, LoadBid>()

		private val _bidsAndOffers = MutableLiveData<List<Any>>()
		val bidsAndOffersLiveData: LiveData<List<Any>>
			get() = _bidsAndOffers
		internal val loading: MutableLiveData<Boolean>
			get() = searchingFlag

		/**
		 * Starts the offered-loads page fetch and the bid refresh in parallel and waits for both.
		 * The new data arrives through the streams subscribed in observeBidsAndOffers, and errors
		 * go to the empty handler.
		 */
		fun refreshBidsAndOffers(force: Boolean = false) {
			searchDisposable?.dispose()
			// With no signed-in user the call only cancels the previous refresh.
			val user = UserSessionStore.instance.currentUser ?: return

			val getOffers = LoadFeedService.instance.fetchOfferedLoadsPage()
			val refreshBidStatuses: Completable
			if (force) refreshBidStatuses = Completable.complete(
			)
			else refreshBidStatuses = BidManager.instance.refreshBidsRx(user)

			searchDisposable = Completable.mergeArray(
				getOffers, refreshBidStatuses
			).subscribeOn(Schedulers.io(
			)).observeOn(Schedulers.computation(
			)).doOnSubscribe { searchingFlag.postValue(true)
			}.doFinally { searchingFlag.postValue(false)
			}.subscribe({ Timber.d("Refreshed bids and offers")
			}, {})
		}

		/**
		 * Both streams are observed on the main thread, so the two local completion flags below
		 * are only touched from that thread and need no locking.
		 */
		fun observeBidsAndOffers() {
			// Set before subscribing so the tab shows as loading until both streams have reported.
			searchingFlag.postValue(true)
			// The searching flag is cleared once both offers and bids have reported once
			var bidsInitialSearchComplete = false
			var offersInitialSearchCompleted = false
			compositeDisposable.add(LoadFeedService.instance.offeredLoads.subscribeOn(Schedulers.io(
			)).observeOn(AndroidSchedulers.mainThread(
			)).subscribe({ offers ->
				allOffers.clear()
				allOffers.addAll(offers)
				refreshResults()
				// The flag is set even when the list is empty, so an empty offer feed still ends
				// the loading state.
				offersInitialSearchCompleted = true
				if (bidsInitialSearchComplete) {
					searchingFlag.postValue(false)
				}
			}, { error ->
				Timber.e(error)
				// An error counts as a first report, so a failing stream cannot keep the spinner
				// on.
				offersInitialSearchCompleted = true
				if (bidsInitialSearchComplete) {
					searchingFlag.postValue(false)
				}
			}))
			compositeDisposable.add(BidManager.instance.bidsStream.subscribeOn(Schedulers.io(
			)).observeOn(AndroidSchedulers.mainThread(
			)).subscribe({ bids ->
				allBids.clear()
				allBids.putAll(bids)
				refreshResults()
				bidsInitialSearchComplete = true
				if (offersInitialSearchCompleted) {
					searchingFlag.postValue(false)
				}
			}, { error ->
				Timber.e(error)
				bidsInitialSearchComplete = true
				if (offersInitialSearchCompleted) {
					searchingFlag.postValue(false)
				}
			}))
		}

		/**
		 * Output order is always offers first, then bids. In filter mode offers go through
		 * matchesBidOrLoad's Load branch with isOffer true, so they appear only while BrokerOffer
		 * is among the selected bid statuses.
		 */
		override fun refreshResults() {
			val startMillis = System.currentTimeMillis()
			val bidsAndOffers = ArrayList<Any>()
			val bids = allBids.values
			// A top search matches the term against a load's or bid's order number and TMW number,
			// ignoring case, and ignores the tab filters; a blank term shows every offer and bid.
			if (isTopSearch) {
				val term = searchTerm
				if (term.isNullOrBlank()) {
					bidsAndOffers.addAll(allOffers)
					bidsAndOffers.addAll(bids)
				} else {
					bidsAndOffers.addAll(allOffers.filter { load ->
						(load.orderNumber?.contains(term, ignoreCase = true) == true) || (load.tmwNumber?.contains(
							term, ignoreCase = true
						) == true)
					})
					bidsAndOffers.addAll(bids.filter { bid ->
						(bid.loadsServiceLoad?.orderNumber?.contains(
							term, ignoreCase = true
						) == true) || (bid.loadsServiceLoad?.tmwNumber?.contains(
							term, ignoreCase = true
						) == true)
					})
				}
			} else {
				bidsAndOffers.addAll(allOffers.filter { load ->
					Companion.matchesBidOrLoad(load, filters, false)
				})
				bidsAndOffers.addAll(bids.filter { bid ->
					Companion.matchesBidOrLoad(bid, filters, false)
				})
			}
			// Posted, so the size read for the log below may still be the previous list's size.
			_bidsAndOffers.postValue(bidsAndOffers)
			val elapsed = System.currentTimeMillis() - startMillis
			Timber.e("#FILTER bids and offers took: ${elapsed}millis bidsAndOffers: ${_bidsAndOffers.value?.size}")
		}
	}

	/**
	 * Shows past-window missions that are still in the active missions stream; the filters button
	 * is turned off for this tab.
	 */
	class UnresolvedLoadsTab(
		user: User, filters: LoadsFilters
	) : LoadsTab(
		user, filters, false
	) {
		/**
		 * Synchronized because stream results arrive on a computation thread while refreshResults
		 * can also be called from filter changes on other threads.
		 */
		private val unresolvedMissions = Collections.synchronizedList(ArrayList<Mission>())

		private val _missions = MutableLiveData<List<Mission>>()
		val missionsLiveData: LiveData<List<Mission>>
			get() = _missions

		/**
		 * Filters with the status list as an ordinary load, not as an offer, and with the price
		 * filter applied.
		 */
		override fun refreshResults(
		) {
			_missions.postValue(unresolvedMissions.filter { mission ->
				Companion.matchesMissionOrLoad(
					mission, this.filters, false, false
				)
			})
		}

		/**
		 * Only starts a repository search; its results are not read here, and the tab's list
		 * changes only through the activeMissions subscription in refreshMissions.
		 */
		fun searchUnresolved(
		) {
			searchDisposable?.dispose(
			)
			searchDisposable = LoadRepository.instance.searchMissions(user, false).subscribeOn(Schedulers.io(
			)).observeOn(AndroidSchedulers.mainThread(
			)).subscribe({ Timber.d("#UNRESOLVED search success")
			}, {
				Timber.e(
					it
				)
			})
		}

		/**
		 * Must be called once to start the tab; it subscribes to the shared active missions stream
		 * and mirrors the repository's searching flag onto this tab.
		 */
		fun refreshMissions(
		) {
			compositeDisposable.add(LoadRepository.instance.activeMissions.subscribeOn(Schedulers.io(
			)).observeOn(Schedulers.computation(
			)).subscribe({ response ->
				synchronized(unresolvedMissions) {
					unresolvedMissions.clear(
					)
					// Keeps missions whose time window is Past; on a personal tab the signed-in
					// user must also be a driver on at least one load of the mission.
					unresolvedMissions.addAll(response.filter { mission ->
						LoadCardBinder.getLoadTimeWindow(
							mission
						) == LoadCardBinder.TimeWindow.Past && (filters.isFleet || mission.loads.any { load ->
							load.drivers?.any { driver ->
								driver.id == user.id
							} == true
						})
					})
					Timber.e("#ACTIVELOADS ${filters.filterType} unres: ${unresolvedMissions.size}")
					refreshResults(
					)
				}
			}, {
				Timber.e(
					it
				)
			}))
			compositeDisposable.add(LoadRepository.instance.isSearchingFlag.subscribeOn(Schedulers.io(
			)).observeOn(AndroidSchedulers.mainThread(
			)).subscribe({ searchingFlag.postValue(it)
			}, {
				Timber.e(
					it
				)
				// On a stream error the flag is forced off so the tab does not stay in loading
				// state.
				searchingFlag.postValue(false)
			}))
		}
	}

	/**
	 * Shows upcoming fleet missions that no one is assigned to yet, taken from the shared active
	 * missions stream.
	 */
	class UnassignedLoadsSearch(
		user: User, filters: LoadsFilters
	) : LoadsTab(
		user, filters
	) {
		private val unassignedMissions = ArrayList<Mission>()

		private val _missions = MutableLiveData<List<Mission>>()
		val missionsLiveData: LiveData<List<Mission>>
			get() = _missions

		override fun refreshResults(
		) {
			_missions.postValue(unassignedMissions.filter { mission ->
				Companion.matchesMissionOrLoad(
					mission, filters, false, false
				)
			})
		}

		/**
		 * Like searchUnresolved, this only triggers the repository search; the list updates
		 * through the activeMissions subscription.
		 */
		fun searchUnassigned(
		) {
			searchDisposable?.dispose(
			)
			searchDisposable = LoadRepository.instance.searchMissions(user, false).subscribeOn(Schedulers.io(
			)).observeOn(AndroidSchedulers.mainThread(
			)).subscribe({ Timber.d("#UNRESOLVED search success")
			}, {
				Timber.e(
					it
				)
			})
		}

		fun refreshMissions(
		) {
			compositeDisposable.add(LoadRepository.instance.activeMissions.subscribeOn(Schedulers.io(
			)).observeOn(Schedulers.computation(
			)).subscribe({ missions ->
				unassignedMissions.clear(
				)
				// all on an empty list is true, so a non-past mission with no loads is kept as
				// well.
				unassignedMissions.addAll(missions.filter { mission ->
					(LoadCardBinder.getLoadTimeWindow(
						mission
					) != LoadCardBinder.TimeWindow.Past) && mission.loads.all { load ->
						load.loadStatus == LoadStatus.unassigned
					}
				})
				refreshResults(
				)
			}, {
				Timber.e(
					it
				)
			}))
			compositeDisposable.add(LoadRepository.instance.isSearchingFlag.subscribeOn(Schedulers.io(
			)).observeOn(AndroidSchedulers.mainThread(
			)).subscribe({ searchingFlag.postValue(it)
			}, {
				Timber.e(
					it
				)
				searchingFlag.postValue(false)
			}))
		}
	}

	/**
	 * Builds a sectioned schedule of this week, next week and future missions from the shared
	 * active missions stream, either from the tab filters or from a top-search term.
	 */
	class ScheduleLoadsTab(
		user: User, filters: LoadsFilters, private val isCompanyAdmin: Boolean
	) : SearchableLoadsTab(
		user, filters
	) {

		private val _schedule = MutableLiveData<List<Any>>()
		val schedule: LiveData<List<Any>>
			get() = _schedule

		/**
		 * Missions already narrowed to non-past windows and, on personal tabs, the user's own
		 * missions; filter mode works only on this list.
		 */
		private val missions = ArrayList<Mission>()
		/**
		 * Every mission from the stream, unfiltered; top search starts from this list.
		 */
		private val allActiveMissions = ArrayList<Mission>()

		/**
		 * Search errors are turned into completion by onErrorComplete; new data arrives through
		 * the stream observed in loadSchedule.
		 */
		fun refresh(
		) {
			Timber.d("#SCHEDULE calling refresh: ${filters.filterType.name}")
			searchDisposable?.dispose(
			)
			searchDisposable = Completable.merge(
				listOf(LoadRepository.instance.searchMissions(user, false).onErrorComplete().subscribeOn(Schedulers.io()))
			).subscribeOn(Schedulers.io(
			)).observeOn(Schedulers.computation(
			)).subscribe({
				Timber.d("#SCHEDULE refresh observed success: ${filters.filterType.name}")
				Timber.d("Refreshed fleet past scheduler")
			}, { error ->
				Timber.e(
					error, "#SCHEDULE refresh observed error: ${filters.filterType.name}"
				)
			})
		}

		/**
		 * Must be called once to start the tab. Each emission refreshes both mission lists and
		 * regenerates the schedule, while the repository's searching flag is mirrored onto this
		 * tab.
		 */
		fun loadSchedule(
		) {
			searchingFlag.postValue(true)
			compositeDisposable.add(LoadRepository.instance.activeMissions.subscribeOn(Schedulers.io(
			)).observeOn(Schedulers.computation(
			)).subscribe({ results ->
				Timber.d("#SCHEDULE loads observed: ${filters.filterType.name}")
				allActiveMissions.clear(
				)
				allActiveMissions.addAll(
					results
				)
				// Missions with no time window (null) are dropped along with past ones.
				setMissions(results.filter { mission ->
					LoadCardBinder.getLoadTimeWindow(
						mission
					).let { status ->
						!(status == LoadCardBinder.TimeWindow.Past || status == null) && (filters.isFleet || mission.loads.any { load ->
							load.drivers?.any { driver ->
								driver.id == user.id
							} == true
						})
					}
				})
			}, { error ->
				Timber.e(
					error, "#SCHEDULE loads observed ERROR: ${filters.filterType.name}"
				)
			}))
			compositeDisposable.add(LoadRepository.instance.isSearchingFlag.subscribeOn(Schedulers.io(
			)).observeOn(AndroidSchedulers.mainThread(
			)).subscribe({ isSearching -> searchingFlag.postValue(isSearching)
			}, { error ->
				Timber.e(
					error
				)
				searchingFlag.postValue(false)
			}))
		}

		/**
		 * Replaces the filtered list and rebuilds the schedule immediately.
		 */
		private fun setMissions(
			missions: List<Mission>
		) {
			this.missions.clear(
			)
			this.missions.addAll(
				missions
			)
			generateSchedule(
			)
		}

		override fun refreshResults(
		) {
			generateSchedule(
			)
		}

		/**
		 * The output is a flat list of section headers, missions and placeholders. Example: two
		 * missions this week, none next week and one in the future give ThisWeek, m1, m2,
		 * NextWeek, NoResults, Future, m3.
		 */
		private fun generateSchedule(
		) {
			val missionsToProcess = ArrayList<Mission>()
			if (isSearchingTop(
				)
			) {
				val term = searchTerm
				// A top search ignores the tab's filters and uses its defaults
				if (!term.isNullOrBlank()) {
					// Top search runs over all active missions, including past ones; on a personal
					// tab only missions with a driver match are kept. Past ones then drop out of
					// the output, because only the three window sections are built.
					missionsToProcess.addAll(allActiveMissions.filter { mission ->
						Companion.matchesMissionOrLoad(
							mission, filters.defaultFilters, false, false
						) && filterMatches(
							mission, term
						) && isOwnMission(mission)
					})
				} else {
					missionsToProcess.addAll(allActiveMissions.filter { mission ->
						Companion.matchesMissionOrLoad(
							mission, filters.defaultFilters, false, false
						) && isOwnMission(mission)
					})
				}
			} else {
				// Filter mode applies the user's current filters to the pre-narrowed missions
				// list.
				missionsToProcess.addAll(missions.filter { mission ->
					Companion.matchesMissionOrLoad(
						mission, filters, false, false
					)
				})
			}

			val schedule = ArrayList<Any>(
			)
			schedule.add(LoadCardBinder.TimeWindow.ThisWeek)
			val thisWeek = ArrayList<Any>(missionsToProcess.filter { mission ->
				LoadCardBinder.getLoadTimeWindow(
					mission
				) == LoadCardBinder.TimeWindow.ThisWeek
			})
			// An empty section gets a NoResults item, so every header is always followed by at
			// least one entry.
			if (thisWeek.isEmpty()) {
				thisWeek.add(LoadCardBinder.SearchState.NoResults)
			}
			schedule.addAll(thisWeek)
			schedule.add(LoadCardBinder.TimeWindow.NextWeek)
			val nextWeek = ArrayList<Any>(missionsToProcess.filter { mission ->
				LoadCardBinder.getLoadTimeWindow(
					mission
				) == LoadCardBinder.TimeWindow.NextWeek
			})
			if (nextWeek.isEmpty()) {
				nextWeek.add(LoadCardBinder.SearchState.NoResults)
			}
			schedule.addAll(nextWeek)
			schedule.add(LoadCardBinder.TimeWindow.Future)
			val future = ArrayList<Any>(missionsToProcess.filter { mission ->
				LoadCardBinder.getLoadTimeWindow(
					mission
				) == LoadCardBinder.TimeWindow.Future
			})
			if (future.isEmpty()) {
				future.add(LoadCardBinder.SearchState.NoResults)
			}
			schedule.addAll(future)
			Timber.d("#SCHEDULE generated for ${filters.filterType.name}")
			_schedule.postValue(schedule)
		}

		private fun isSearchingTop(): Boolean = isTopSearch

		/**
		 * Fleet tabs accept every mission; personal tabs need the signed-in user as a driver on
		 * some load of the mission.
		 */
		private fun isOwnMission(mission: Mission): Boolean = filters.isFleet || mission.loads.any { load ->
			load.drivers?.any { driver -> driver.id == user.id } == true
		}

		/**
		 * True when any load of the mission has an order number or TMW number containing the term,
		 * ignoring case.
		 */
		private fun filterMatches(
			mission: Mission, searchTerm: String
		): Boolean = mission.loads.any { load ->
			(load.orderNumber?.contains(
				searchTerm, ignoreCase = true
			) == true) || (load.tmwNumber?.contains(
				searchTerm, ignoreCase = true
			) == true)
		}
	}


	/**
	 * The when covers every FilterType, so each page resolves to exactly one of the eight tab
	 * instances created above.
	 */
	fun getTabForFilter(filterType: LoadsFilters.FilterType): LoadsViewModel.LoadsTab = when (filterType) {
		LoadsFilters.FilterType.MySchedule -> myScheduleLoadsTab
		LoadsFilters.FilterType.MyBidsOffers -> myBidsAndOffersLoadsTab
		LoadsFilters.FilterType.MyPast -> myPastSearchForm
		LoadsFilters.FilterType.MyUnresolved -> myUnresolvedLoadsTab
		LoadsFilters.FilterType.FleetSchedule -> fleetScheduleLoadsTab
		LoadsFilters.FilterType.FleetUnassigned -> fleetUnassignedSearchForm
		LoadsFilters.FilterType.FleetPast -> fleetPastSearchForm
		LoadsFilters.FilterType.FleetUnresolved -> fleetUnresolvedLoadsTab
	}


	// Logs a load view event for the page the load was opened from
	fun showLoadOnSchedule(
		page: LoadsFilters.FilterType, load: Load
	) {
		// Every location becomes a stop in order, with its address, appointment window and pickup
		// flag.
		val stops = ArrayList<LoadViewEventData.LoadStop>()
		for (location in load.locations) {
			stops.add(LoadViewEventData.LoadStop(
				location.address, location.appointmentStart, location.appointmentEnd, location.isPickUp
			))
		}
		// The event type follows the page the load was opened from, and the event data takes
		// origin and pickup date from the first location and destination and drop-off date from
		// the last; all four are null when the load has no locations.
		BrowsingHistory.logEvent(when (page) {
			LoadsFilters.FilterType.MySchedule -> BrowsingEventType.loadsScheduleLoadView

			LoadsFilters.FilterType.MyBidsOffers -> BrowsingEventType.bidsAndOffersLoadView

			LoadsFilters.FilterType.MyPast -> BrowsingEventType.loadsPastLoadView

			LoadsFilters.FilterType.MyUnresolved -> BrowsingEventType.loadsUnresolvedLoadView

			LoadsFilters.FilterType.FleetSchedule -> BrowsingEventType.fleetScheduleLoadView

			LoadsFilters.FilterType.FleetUnassigned -> BrowsingEventType.unassignedLoadView

			LoadsFilters.FilterType.FleetPast -> BrowsingEventType.fleetPastLoadView

			LoadsFilters.FilterType.FleetUnresolved -> BrowsingEventType.fleetUnresolvedLoadView
		}, LoadViewEventData(
			null, null, loadId = load.id, originSummaryAddress = load.locations.firstOrNull(
			)?.calculatedSummaryAddress, pickupDate = load.locations.firstOrNull(
			)?.appointmentStart, destinationSummaryAddress = load.locations.lastOrNull(
			)?.calculatedSummaryAddress, dropOffDate = load.locations.lastOrNull(
			)?.appointmentStart, stops = stops, rate = load.paymentDetails?.price, rpm = load.ratePerMile, equipmentType = load.providerDetails?.equipmentType, weight = load.weight, hazmat = load.hazmatCapabilityRequired
		)
		)
	}

	// Post navigation to loads page
	fun postNavigation(
		navigation: DeepLinkHandler.LoadsTabNavigation
	) {
		Timber.d("#DEEPLINKNAV #LOADSNAV received and posting loads nav: $navigation")
		// The value stays set until clearNavigation, so an observer added later still receives it.
		_navigation.postValue(navigation)
	}

	companion object Companion {
		/**
		 * A mission matches when any of its loads passes matchesLoad, and any other type never
		 * matches. matchesLoad needs BrokerOffer among the bid statuses for offers, and the load's
		 * own status among the load statuses otherwise. Unlike drivers and trailers, a load with
		 * no truck fails any non-empty truck filter, and a load with no price counts as 0.0 for
		 * both price bounds.
		 */
		private fun matchesMissionOrLoad(
			missionOrLoad: Any, filters: LoadsFilters, isOffer: Boolean, excludePrice: Boolean
		): Boolean {
			return when (missionOrLoad) {
				is Load -> matchesLoad(
					missionOrLoad, filters, isOffer, excludePrice
				)

				is Mission -> missionOrLoad.loads.any { load ->
					matchesLoad(
						load, filters, isOffer, excludePrice
					)
				}

				else -> false
			}
		}

		private fun matchesBidOrLoad(
			bidOrLoad: Any, filters: LoadsFilters, excludePrice: Boolean
		): Boolean {
			// A bid passes the status check unless one of its state flags is set without the
			// matching selected status, so a bid with no flag set passes it. A bid with no price
			// counts as 0.0 for the minimum and Double.MAX_VALUE for the maximum, so it fails any
			// max price filter. A plain Load is checked as an offer, and any other type always
			// passes.
			return when (bidOrLoad) {
				is LoadBid -> {
					val load = bidOrLoad.loadsServiceLoad
					if (load?.paymentDetails?.price == 450.03) {
						Timber.d("#FOUND LOAD")
					}
					(!bidOrLoad.isBidUnderReview || filters.bidStatus.contains(
						LoadsFilters.BidStatus.BidSent
					)) && (!bidOrLoad.isBidHeld || filters.bidStatus.contains(
						LoadsFilters.BidStatus.BidHeld
					)) && (!bidOrLoad.isBidDeclined || filters.bidStatus.contains(
						LoadsFilters.BidStatus.BidRejected
					)) && (!bidOrLoad.isBidCounterOffer || filters.bidStatus.contains(
						LoadsFilters.BidStatus.CounterOffer
					)) && (filters.origin.isNullOrBlank(
					) || load?.locations?.any { location ->
						location.isPickUp && location.address?.contains(
							filters.origin ?: "", ignoreCase = true
						) == true
					} == true) && (filters.destination.isNullOrBlank(
					) || load?.locations?.any { location ->
						!location.isPickUp && location.address?.contains(
							filters.destination ?: "", ignoreCase = true
						) == true
					} == true) && ((filters.minPrice == null) || excludePrice || ((load?.paymentDetails?.price
						?: 0.0) >= filters.minPrice!!)) && ((filters.maxPrice == null) || excludePrice || ((load?.paymentDetails?.price
						?: Double.MAX_VALUE) <= filters.maxPrice!!)) && matchesAppointmentWindow(
						filters, load
					)
				}

				is Load -> matchesLoad(
					bidOrLoad, filters, true, false
				)

				else -> true
			}
		}

		// Loads without drivers or trailers are not excluded by those filters
		private fun matchesLoad(
			load: Load, filters: LoadsFilters, isOffer: Boolean, excludePrice: Boolean
		): Boolean = (if (isOffer) filters.bidStatus.contains(
			LoadsFilters.BidStatus.BrokerOffer
		) else filters.loadStatus.contains(
			load.loadStatus
		)) && (filters.drivers.isEmpty(
		) || load.drivers?.none { driver ->
			filters.drivers.contains(
				driver.id
			)
		} != true) && (filters.trucks.isEmpty(
		) || filters.trucks.any { it == load.truck?.id }) && (filters.trailers.isEmpty(
		) || load.trailers?.none { trailer ->
			filters.trailers.contains(
				trailer.id
			)
		} != true) && (filters.origin.isNullOrBlank(
		) || load.locations.any { location ->
			location.isPickUp && location.address?.contains(
				filters.origin, ignoreCase = true
			) == true
		}) && (filters.destination.isNullOrBlank(
		) || load.locations.any { location ->
			!location.isPickUp && location.address?.contains(
				filters.destination, ignoreCase = true
			) == true
		}) && ((filters.minPrice == null) || excludePrice || ((load.paymentDetails?.price
			?: 0.0) >= filters.minPrice)) && ((filters.maxPrice == null) || excludePrice || ((load.paymentDetails?.price
			?: 0.0) <= filters.maxPrice)) && matchesAppointmentWindow(
			filters, load
		)

		/**
		 * Compares the first location as pickup and the last as delivery against the four optional
		 * bounds; a missing or location-less load never matches, even when no bound is set.
		 */
		private fun matchesAppointmentWindow(
			filters: LoadsFilters, load: Load?
		): Boolean {
			val pickup = load?.locations?.firstOrNull(
			) ?: return false
			val delivery = load.locations.lastOrNull(
			) ?: return false

			// A missing pickup start becomes Long.MIN_VALUE, so such a load fails any lower bound
			// on the pickup; a missing delivery start becomes Long.MAX_VALUE and fails any upper
			// bound on delivery. A missing end falls back to its start.
			val pickupWindowStart = (pickup.appointmentStart ?: Long.MIN_VALUE)
			val pickupWindowEnd = (pickup.appointmentEnd ?: pickupWindowStart)
			val deliveryWindowStart = (delivery.appointmentStart ?: Long.MAX_VALUE)
			val deliveryWindowEnd = (delivery.appointmentEnd ?: deliveryWindowStart)

			return (filters.firstAppointmentStart == null || pickupWindowStart >= filters.firstAppointmentStart) && (filters.firstAppointmentEnd == null || pickupWindowEnd <= filters.firstAppointmentEnd) && (filters.lastAppointmentStart == null || deliveryWindowStart >= filters.lastAppointmentStart) && (filters.lastAppointmentEnd == null || deliveryWindowEnd <= filters.lastAppointmentEnd)
		}

		/**
		 * Returns the first appointment start of a Mission's first load, a Load or a bid's load,
		 * or 0 when that value or any step to it is missing.
		 */
		fun getAppointmentStart2(
			item: Any
		): Long = when (item) {
			is Mission -> item.loads.firstOrNull(
			)?.locations?.firstOrNull(
			)?.appointmentStart ?: 0L
			is Load -> item.locations.first(
			).appointmentStart ?: 0L
			is LoadBid -> item.loadsServiceLoad?.locations?.firstOrNull(
			)?.appointmentStart ?: 0L
			else -> 0L
		}
	}

	/**
	 * Null bounds and empty id lists mean the filter is not applied; the two status lists work the
	 * other way and hold only the allowed statuses.
	 */
	data class LoadsFilters(
		val filterType: FilterType,
		val minPrice: Double? = null,
		val maxPrice: Double? = null,
		val loadStatus: List<LoadStatus> = emptyList(),
		val bidStatus: List<BidStatus> = emptyList(),
		val firstAppointmentStart: Long? = null,
		val firstAppointmentEnd: Long? = null,
		val lastAppointmentStart: Long? = null,
		val lastAppointmentEnd: Long? = null,
		val drivers: List<String> = ArrayList(),
		val trucks: List<String> = ArrayList(),
		val trailers: List<String> = ArrayList(),
		val origin: String? = null,
		val destination: String? = null,
	) {
		companion object {
			/**
			 * Starts from every LoadStatus value and removes the statuses that do not belong on
			 * the page; deleted is removed on every page, and MyBidsOffers ends up empty.
			 */
			fun getLoadStatusesFor(
				page: FilterType
			): List<LoadStatus> {
				val statuses = LoadStatus.values(
				).toMutableList(
				)
				when (page) {
					FilterType.MySchedule, FilterType.MyUnresolved, FilterType.FleetUnresolved -> {
						statuses.remove(
							LoadStatus.delivered
						)
						statuses.remove(
							LoadStatus.finalled
						)
					}

					FilterType.MyPast, FilterType.FleetPast -> {
						statuses.remove(
							LoadStatus.unassigned
						)
						statuses.remove(
							LoadStatus.assigned
						)
						statuses.remove(
							LoadStatus.dispatched
						)
						statuses.remove(
							LoadStatus.atShipper
						)
						statuses.remove(
							LoadStatus.pickedUp
						)
						statuses.remove(
							LoadStatus.atReceiver
						)
					}

					FilterType.FleetSchedule -> {
						statuses.remove(
							LoadStatus.unassigned
						)
						statuses.remove(
							LoadStatus.delivered
						)
						statuses.remove(
							LoadStatus.finalled
						)
					}

					// Only unassigned loads remain
					FilterType.FleetUnassigned -> {
						statuses.remove(
							LoadStatus.assigned
						)
						statuses.remove(
							LoadStatus.dispatched
						)
						statuses.remove(
							LoadStatus.atShipper
						)
						statuses.remove(
							LoadStatus.pickedUp
						)
						statuses.remove(
							LoadStatus.atReceiver
						)
						statuses.remove(
							LoadStatus.delivered
						)
						statuses.remove(
							LoadStatus.finalled
						)
					}

					else -> statuses.clear(
					) // MyBidsOffers
				}
				statuses.remove(
					LoadStatus.deleted
				)
				return statuses
			}

			/**
			 * Only the bids and offers page has bid statuses; it gets all five, so all are shown
			 * by default.
			 */
			fun getBidStatusesFor(
				page: FilterType
			): List<BidStatus> = when (page) {
				FilterType.MyBidsOffers -> BidStatus.values(
				).toList(
				)
				else -> emptyList(
				)
			}

			fun createDefault(
				filterType: FilterType
			): LoadsFilters = LoadsFilters(
				filterType = filterType, loadStatus = getLoadStatusesFor(
				filterType
			), bidStatus = getBidStatusesFor(
				filterType
			)
			)
		}

		/**
		 * Sent with the page request; the when lists every FilterType, so a new type would have to
		 * be added here before the code compiles.
		 */
		val isNotPast: Boolean
			get() = when (filterType) {
				FilterType.MyPast, FilterType.FleetPast -> false
				FilterType.MySchedule, FilterType.MyBidsOffers, FilterType.FleetSchedule, FilterType.FleetUnassigned, FilterType.MyUnresolved, FilterType.FleetUnresolved -> true
			}

		/**
		 * Builds a new default each time it is read and keeps only the filter type from this
		 * instance.
		 */
		val defaultFilters: LoadsFilters
			get() = createDefault(
				this.filterType
			)

		/**
		 * Each non-null bound counts one, a status list counts one when it holds fewer entries
		 * than the page default, and each non-empty id list and non-blank origin or destination
		 * counts one. Example: a min price, two drivers and a narrowed load status list give 3.
		 */
		fun countActiveFilters(): Int {
			val activeFilterCount = listOf(
				minPrice,
				maxPrice,
				firstAppointmentStart,
				firstAppointmentEnd,
				lastAppointmentStart,
				lastAppointmentEnd
			).count { it != null }

			return activeFilterCount + (if (loadStatus.size < getLoadStatusesFor(
					this.filterType
			).size
			) {
				1
			} else {
				0
			}) + (if (bidStatus.size < getBidStatusesFor(
					this.filterType
			).size
			) {
				1
			} else {
				0
			}) + (if (drivers.isNotEmpty()
			) {
				1
			} else {
				0
			}) + (if (trucks.isNotEmpty()
			) {
				1
			} else {
				0
			}) + (if (trailers.isNotEmpty()
			) {
				1
			} else {
				0
			}) + (if (!origin.isNullOrBlank()
			) {
				1
			} else {
				0
			}) + (if (!destination.isNullOrBlank()
			) {
				1
			} else {
				0
			})
		}

		/**
		 * Keeps prices, dates, ids and places and resets only the two status lists to the page
		 * defaults.
		 */
		fun withDefaultStatuses(
		): LoadsFilters = copy(
			loadStatus = getLoadStatusesFor(
				this.filterType
			), bidStatus = getBidStatusesFor(
				this.filterType
			)
		)

		/**
		 * Personal tabs send the user's id as the only driver and fleet tabs send null; the truck,
		 * trailer, driver, origin, destination and bid status filters are not part of the request.
		 */
		fun toRequestParams(
			user: User
		): GetMissionsByCarrierDotFilterParams = GetMissionsByCarrierDotFilterParams(
			firstAppointmentStart,
			firstAppointmentEnd,
			lastAppointmentStart,
			lastAppointmentEnd,
			minPrice,
			maxPrice,
			if (this.isFleet) null else listOf(
				user.id
			),
			loadStatus
		)

		val isFleet: Boolean
			get() = filterType.isFleet(
			)

		/**
		 * Reads the device default time zone each time it is accessed.
		 */
		val timeZone: TimeZone get() = TimeZone.getDefault(
		)

		enum class BidStatus {
			BrokerOffer,
			BidSent,
			BidHeld,
			BidRejected,
			CounterOffer;

			// Resolves a localized label through the application's resources on each read.
			val label: String
				get() {
					return App.instance.getString(
						when (this) {
							BrokerOffer -> R.string.broker_offer
							BidSent -> R.string.bid_sent
							BidHeld -> R.string.bid_held
							BidRejected -> R.string.bid_rejected
							CounterOffer -> R.string.counter_offer
						}
					)
				}
		}

		enum class FilterType {
			MySchedule, MyBidsOffers, MyPast, MyUnresolved, FleetSchedule, FleetUnassigned, FleetPast, FleetUnresolved;

			/**
			 * True for the four Fleet values and false for the four My values.
			 */
			fun isFleet(
			) = this == FleetSchedule || this == FleetUnassigned || this == FleetPast || this == FleetUnresolved
		}
	}

}
