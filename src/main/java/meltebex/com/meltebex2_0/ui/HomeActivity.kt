package meltebex.com.meltebex2_0.ui

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.databinding.MainActivityBinding
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.helper.GeofenceBroadcastReceiver
import meltebex.com.meltebex2_0.helper.LocationManager
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.helper.UserKickoutEvents
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import timber.log.Timber

/**
 * The screen the app opens on once a user is signed in. Each bottom-navigation item holds a
 * [ContainerFragment] with its own back stack; a tab's container is added the first time the tab
 * is selected and is only hidden, never removed, when another tab is picked. Banners are kept per
 * tab and the selected tab's newest one is shown above the content.
 */
class HomeActivity : BaseActivity() {

    enum class BannerType {
        Success,
        Warning
    }

    /**
     * One value per kind of banner. A tab holds at most one banner of each kind, and a
     * registration reported for a tab takes that tab's banner of the kind away.
     */
    enum class BannerRegistration {
        LOAD_SEARCH_RMIS,
        LOADS_DOCUMENT_NO_INTERNET,
        LOAD_DOCUMENT_DOWNLOADED_BY_USER,
        LOAD_FAILED_ARRIVAL_DEPARTURE
    }

    /**
     * A tap on the banner runs onClick. With showXToDismiss the banner shows an X; a tap on it runs
     * xToDismissListener.
     */
    class Banner(
        val registration: BannerRegistration,
        val text: CharSequence,
        val type: BannerType,
        val onClick: View.OnClickListener? = null
    ) {
        var showXToDismiss: Boolean = false
        var xToDismissListener: ((View) -> Unit)? = null
    }

    private lateinit var binding: MainActivityBinding
    private var bannerView: TextView? = null
    private var deepLinkDisposable: Disposable? = null
    private var liteTrackingListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    // Mutable: the geofencing client fills in the transition and the geofences that fired.
    private val geofencePendingIntent: PendingIntent by lazy {
        // Request code 0 with the same explicit intent always yields this one PendingIntent, so
        // addGeofences and stopLocationTracking add and remove the same registration.
        PendingIntent.getBroadcast(
            this,
            0,
            Intent(this, GeofenceBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    // menuId to that tab's banners, in the order they were added
    private val banners = HashMap<Int, LinkedHashMap<BannerRegistration, Banner>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)

        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // A restored activity gets its containers back from the fragment manager; showTab only
        // adds the ones that are not there. The navigation view restores its own selection only
        // after onCreate, so the selected tab is kept here.
        val restoredTab = savedInstanceState?.getInt(SELECTED_TAB_KEY) ?: 0
        // Bundle.getInt gives 0 when no tab was saved, so the menu's default selection stands.
        if (restoredTab != 0) {
            binding.bottomNavigation.selectedItemId = restoredTab
        }
        // Showing an already added container only shows it again, so running this after a
        // selection change above does no harm.
        showTab(binding.bottomNavigation.selectedItemId)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The selected tab pops its own stack first; with nothing left to pop the press
                // goes on to the default handling, which closes the activity.
                if (currentContainer()?.popBackStackIfPossible() != true) {
                    // Disabled while the press is passed on; otherwise the dispatcher would hand
                    // it straight back to this callback.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    // Re-enabled so the next press again lets the tab pop first.
                    isEnabled = true
                }
            }
        })

        compositeDisposable.add(
            UserKickoutEvents.kickouts
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onUserKickedOut() }, { Timber.e(it) })
        )

        // The handler publishes on RxJava 2, so its subscription is kept apart from
        // compositeDisposable.
        deepLinkDisposable = DeepLinkHandler.instance.getDeepLinkPublisher().subscribe({ event ->
            if (event is DeepLinkHandler.iBaseNavigationEvent) {
                // The publisher's thread is not fixed here, so fragment work is moved to the main
                // thread.
                runOnUiThread { onNavigationEvent(event) }
            }
        }, { Timber.e(it) })

        startLocationTracking()
        // Only the intent that started the activity is read for a geofence load.
        openGeofenceLoad(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the tab is in the bundle that is saved.
        outState.putInt(SELECTED_TAB_KEY, binding.bottomNavigation.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The listener was kept in startLocationTracking so it can be unregistered here.
        liteTrackingListener?.let { AppPrefs.unregisterListener(it) }
        LocationManager.stopLocationUpdates()
        deepLinkDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * One tag per tab, e.g. menuId 7 gives the class name followed by ".7"; showTab and
     * currentContainer both find containers by it.
     */
    private fun containerTag(menuId: Int) = "${ContainerFragment::class.java.name}.$menuId"

    private fun currentContainer(): ContainerFragment? =
        supportFragmentManager.findFragmentByTag(containerTag(binding.bottomNavigation.selectedItemId)) as? ContainerFragment

    /**
     * Shows the container of menuId and hides the others, adding the container the first time.
     */
    private fun showTab(menuId: Int) {
        // The transaction is not added to the back stack, so Back pops inside the container and
        // not between tabs.
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is ContainerFragment && fragment.tag != containerTag(menuId)) {
                transaction.hide(fragment)
            }
        }
        val container = supportFragmentManager.findFragmentByTag(containerTag(menuId))
        if (container == null) {
            transaction.add(binding.container.id, ContainerFragment.newInstance(menuId), containerTag(menuId))
        } else {
            transaction.show(container)
        }
        // commitNow so the added or shown container is in place before the banner refresh and any
        // currentContainer call that follows.
        transaction.commitNow()
        refreshBanner(menuId)
    }

    /**
     * The event's tab is selected, then every container is told; only the one whose menuId matches
     * the event acts on it. Delivery waits for the next layout pass, so a container added by the
     * selection has its view.
     */
    private fun onNavigationEvent(event: DeepLinkHandler.iBaseNavigationEvent) {
        Timber.d("#DEEPLINKNAV home received: $event")
        // Setting the selection runs the item listener, which shows the tab; it is skipped when
        // the tab is already selected.
        if (binding.bottomNavigation.selectedItemId != event.navId) {
            binding.bottomNavigation.selectedItemId = event.navId
        }
        binding.root.post {
            for (fragment in supportFragmentManager.fragments) {
                // A container without a view has not been created yet and is skipped.
                if (fragment is ContainerFragment && fragment.view != null) {
                    fragment.handleDeepLink(event)
                }
            }
        }
    }

    private fun onUserKickedOut() {
        Timber.w("#AUTH user kicked out, signing out")
        SnackbarHelper.dismiss()
        DialogUtils.redirectToSignIn()
    }

    fun setNavigationVisible(visible: Boolean) {
        binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.loadingLayout.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Lite drivers who switched tracking on share their position (LocationManager) while one of
     * their loads is tracked (LoadRepository.trackedLoads); switching tracking refreshes that list.
     * While the Location setting is on, arrival and departure geofences are put on the stops of
     * the driver's loads due today or tomorrow (LoadRepository.geofenceLoads, refreshed with the
     * missions); GeofenceBroadcastReceiver gets their transitions.
     */
    private fun startLocationTracking() {
        // Any change to the lite tracking preference refreshes trackedLoads, which starts or stops
        // updates in onTrackedLoads.
        liteTrackingListener = AppPrefs.registerLiteTrackingListener { LoadRepository.getInstance().updateTrackedLoads() }
        compositeDisposable.add(
            LoadRepository.getInstance().trackedLoads
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTrackedLoads(it) }, { Timber.e(it) })
        )
        compositeDisposable.add(
            LoadRepository.getInstance().geofenceLoads
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (AppPrefs.isGeofenceEnabled()) addGeofences(it) }, { Timber.e(it) })
        )
    }

    private fun onTrackedLoads(trackedLoads: List<Load>) {
        val liteDriver = UserSessionStore.getInstance().currentUser?.isLiteDriver == true
        // All three must hold for updates to run; any other case stops them, including an empty
        // list.
        if (liteDriver && AppPrefs.isLiteTrackingEnabled && trackedLoads.isNotEmpty()) {
            LocationManager.startLocationUpdates(this, R.string.xt_always_location_prompt) { userRequested, error ->
                Timber.w(error, "#LOCATIONS location updates not started (user opened settings: $userRequested)")
            }
        } else {
            LocationManager.stopLocationUpdates()
        }
    }

    /** Replaces the registered geofences with one per stop of the given loads. */
    @SuppressLint("MissingPermission")
    private fun addGeofences(loads: List<Load>) {
        // Request id is "loadId|index|address", e.g. the second stop of load L1 gives "L1|1|"
        // followed by its address; the index keeps ids apart when two stops share an address.
        val geofences = loads.flatMap { load ->
            load.locations.mapIndexed { index, location ->
                Geofence.Builder()
                    .setRequestId("${load.id}|$index|${location.calculatedSummaryAddress}")
                    .setCircularRegion(location.lat, location.lon, GEOFENCE_RADIUS_METERS)
                    .setExpirationDuration(2 * DateUtils.DAY_IN_MILLIS)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build()
            }
        }
        val client = LocationServices.getGeofencingClient(this)
        // Earlier geofences go first so stops of loads no longer listed stop firing; an empty list
        // therefore leaves none registered.
        client.removeGeofences(geofencePendingIntent)
        if (geofences.isEmpty()) return
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofences)
            .build()
        client.addGeofences(request, geofencePendingIntent)
            .addOnSuccessListener { Timber.d("#GEOFENCE ${geofences.size} geofences added") }
            .addOnFailureListener { Timber.e(it, "#GEOFENCE adding geofences failed") }
    }

    /** Removes the arrival and departure geofences (the Location setting was switched off). */
    fun stopLocationTracking(): Task<Void> {
        Timber.d("#GEOFENCE stopping location tracking")
        // The task is returned so the caller can wait for the removal to finish.
        return LocationServices.getGeofencingClient(this).removeGeofences(geofencePendingIntent)
    }

    /**
     * A geofence notification opens this screen with its details ("enter: loadId|index|location")
     * under geoExtraKey; the load is shown in My Schedule.
     */
    private fun openGeofenceLoad(intent: Intent?) {
        val details = intent?.getStringExtra(GEO_EXTRA_KEY) ?: return
        // "enter: L1|0|…" gives "L1"; without ": " the text up to the first "|" is used.
        val loadId = details.substringAfter(": ").substringBefore("|")
        DeepLinkHandler.instance.navigateToPage(LoadsViewModel.LoadsFilters.FilterType.MySchedule, loadId)
    }

    fun addBanner(menuId: Int, banner: Banner) {
        // menuId need not be the selected tab; its banner is kept and shown when that tab is
        // selected.
        val tabBanners = banners.getOrPut(menuId) { LinkedHashMap() }
        // Removed first so the banner moves to the end and becomes the one shown.
        tabBanners.remove(banner.registration)
        tabBanners[banner.registration] = banner
        refreshBanner(binding.bottomNavigation.selectedItemId)
    }

    fun dismissBanner(menuId: Int, registration: BannerRegistration) {
        banners[menuId]?.remove(registration)
        refreshBanner(binding.bottomNavigation.selectedItemId)
    }

    /**
     * Clears the registration from every tab, unlike dismissBanner, which clears one tab.
     */
    fun removeBanner(registration: BannerRegistration) {
        for (tabBanners in banners.values) {
            tabBanners.remove(registration)
        }
        refreshBanner(binding.bottomNavigation.selectedItemId)
    }

    private fun refreshBanner(menuId: Int) {
        // The last entry is the newest added; with none, the view is hidden but kept for reuse.
        val banner = banners[menuId]?.values?.lastOrNull()
        if (banner == null) {
            bannerView?.visibility = View.GONE
            return
        }
        // Created on the first banner and reused for all tabs afterwards.
        val view = bannerView ?: createBannerView().also { bannerView = it }
        view.text = banner.text
        view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (banner.type == BannerType.Success) R.color.xt_green else R.color.xt_orange
            )
        )
        // Set even without onClick, so the view stays clickable and a tap does nothing.
        view.setOnClickListener { banner.onClick?.onClick(it) }
        if (banner.showXToDismiss) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_close_clear_cancel, 0)
            // The END position matches the close icon placed as the end drawable above.
            SnackbarHelper.setDrawableClickListener(view, SnackbarHelper.SnackbarPosition.END) {
                banner.xToDismissListener?.invoke(it)
            }
        } else {
            // Clears the close icon a previous banner with an X left on the shared view.
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        view.visibility = View.VISIBLE
    }

    private fun createBannerView(): TextView {
        val padding = SnackbarHelper.dp(12)
        val view = TextView(this)
        view.setPadding(padding, padding, padding, padding)
        view.setTextColor(ContextCompat.getColor(this, android.R.color.white))
        view.elevation = SnackbarHelper.dp(4).toFloat()
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Pinned to the top start of the root, which must be a ConstraintLayout for these
        // constraints to apply; the 4dp elevation draws it over the content.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        (binding.root as ViewGroup).addView(view, params)
        return view
    }

    companion object {
        private const val SELECTED_TAB_KEY = "selected_tab"
        private const val GEO_EXTRA_KEY = "geoExtraKey"
        /**
         * Radius of each stop's geofence, 200 metres.
         */
        private const val GEOFENCE_RADIUS_METERS = 200f
    }
}
