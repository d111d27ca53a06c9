package meltebex.com.meltebex2_0

import android.Manifest
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.helper.AppPrefs
import java.util.concurrent.TimeUnit
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments.LocationSettingsFragment
import meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments.TrackingSettingsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.dialogs.ContactShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 39 (lite drivers share their location), 40 (geofence arrival and departure alerts) and 41
 * (share a load's live location with a contact).
 */
@RunWith(RobolectricTestRunner::class)
class TrackingJobTest {
    private val host = AppHost()
    private fun text(id: Int) = App.instance.getString(id)
    private val locations get() = App.instance.getSystemService(LocationManager::class.java)!!
    private val notifications get() = shadowOf(App.instance.getSystemService(NotificationManager::class.java)!!)

    @Before
    fun reset() {
        host.resetApp()
        shadowOf(App.instance).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        App.instance.getSystemService(NotificationManager::class.java)!!.cancelAll()
        // The device has location on.
        for (service in setOf(locations, heldLocationService())) {
            shadowOf(service).setLocationEnabled(true)
            shadowOf(service).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
    }

    private fun home(email: String, password: String): HomeActivity {
        host.waitOnline()
        UserSessionStore.getInstance().signInWithEmailAndPassword(email, password).blockingGet()
        host.start(SplashActivity::class.java)
        return host.waitForScreen(HomeActivity::class.java)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    private inline fun <reified T : Fragment> find(): T? =
        fragments((host.current as FragmentActivity).supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed }

    private fun shown(id: Int, root: View = host.current.window.decorView): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(id, root.getChildAt(i))?.let { return it }
        return null
    }

    private fun tap(id: Int) {
        host.waitFor { shown(id) != null }
        shown(id)!!.performClick()
        host.settle(300)
    }

    /** Account tab -> Settings -> the page at [page] (General 0 ... Location 3); returns its switch once it is live. */
    private fun settingsSwitch(page: Int, switchId: Int): CompoundButton {
        tap(R.id.navigation_account)
        tap(R.id.settings_container)
        host.waitFor { (shown(R.id.pager) as? ViewPager2)?.adapter != null }
        (shown(R.id.pager) as ViewPager2).currentItem = page
        host.waitFor { shown(switchId)?.hasOnClickListeners() == true }
        return shown(switchId) as CompoundButton
    }

    /** Answers the confirmation dialog with its main button. */
    private fun confirm() {
        host.waitFor { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.primary_button) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button)!!.performClick()
        host.settle(300)
    }

    /**
     * The location service LocationManager (the app's object, made once per process) listens to: a
     * test's application is new, the object's client still holds the first one's service.
     */
    private fun heldLocationService(): LocationManager {
        val client = meltebex.com.meltebex2_0.helper.LocationManager::class.java.getDeclaredField("locationClient")
            .apply { isAccessible = true }.get(meltebex.com.meltebex2_0.helper.LocationManager)
        return client.javaClass.getDeclaredField("manager").apply { isAccessible = true }.get(client) as LocationManager
    }

    /** The device reports a fix at lat/lon taken [ageMs] ago, from every provider that is on. */
    private fun fix(lat: Double, lon: Double, ageMs: Long = 0) {
        for (service in setOf(locations, heldLocationService())) for (provider in service.getProviders(true)) {
            shadowOf(service).simulateLocation(Location(provider).apply {
                latitude = lat
                longitude = lon
                accuracy = 5f
                time = System.currentTimeMillis() - ageMs
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        host.settle(50)
    }

    /** What the backend's replacement keeps in [list] ("eldEvents", "locationShares"); it offers no reader. */
    @Suppress("UNCHECKED_CAST")
    private fun backendKept(list: String): List<JsonObject> {
        val db = BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(AppHost.backend)
        synchronized(db) {
            return (db.javaClass.getDeclaredField(list).apply { isAccessible = true }.get(db) as List<JsonObject>).toList()
        }
    }

    private fun postedFixes(since: Int) = backendKept("eldEvents").drop(since).map { it.getAsJsonObject("command") }
        .filter { it.has("latitude") }.map { it["latitude"].asDouble to it["longitude"].asDouble }

    @Test
    fun liteDriverSwitchesTrackingOnAndTheFixesOfATrackedLoadArePosted() {
        val events = backendKept("eldEvents").size
        home("lite@prairieline.example", "Driver#2026")
        val switch = settingsSwitch(0, R.id.tracking_switch)
        host.waitFor { text(R.string.no_loads_tracked) in host.texts() }
        switch.performClick()
        confirm()
        host.settle(2_000)
        // The page now names the tracked loads of this driver (ld_2023 and ld_2025, both under way).
        host.waitFor { text(R.string.you_are_being_tracked_label) in host.texts() }
        assertTrue(AppPrefs.isLiteTrackingEnabled && switch.isChecked)

        // The first fix is posted with the API key (the backend refuses posts without it) ...
        host.waitFor { fix(35.2, -80.8, ageMs = 240_000); postedFixes(events).isNotEmpty() }
        assertEquals(listOf(35.2 to -80.8), postedFixes(events))
        // ... then a fix less than five minutes newer, and a stale one, are not.
        fix(35.3, -80.9, ageMs = 180_000)
        fix(35.4, -81.0, ageMs = 600_000)
        host.settle(500)
        assertEquals(1, postedFixes(events).size)

        // Switched off: a fix more than five minutes newer is no longer posted.
        switch.performClick()
        confirm()
        host.waitFor { !AppPrefs.isLiteTrackingEnabled && text(R.string.no_loads_tracked) in host.texts() }
        fix(35.5, -81.1, ageMs = -120_000)
        host.settle(500)
        assertEquals(1, postedFixes(events).size)
    }

    @Test
    fun aDriverWhoIsNotLiteSharesNothingEvenWithTrackingStoredOn() {
        val events = backendKept("eldEvents").size
        home("driver@prairieline.example", "Driver#2026")
        AppPrefs.isLiteTrackingEnabled = true
        tap(R.id.navigation_account)
        tap(R.id.settings_container)
        host.settle(1_000)
        assertTrue(shown(R.id.tracking_switch) == null)
        fix(35.2, -80.8)
        host.settle(500)
        assertEquals(0, postedFixes(events).size)
    }

    private fun geofenceNotes() = notifications.allNotifications.map { shadowOf(it).contentTitle.toString() to it }

    @Test
    fun arrivalAtAStopAlreadyArrivedAtIsNotNotifiedButLeavingIs() {
        home("driver@prairieline.example", "Driver#2026")
        // ld_2024's pickup has its arrival time set.
        EventRepository.getInstance().handleGeofenceNotification("enter: ld_2024|0|Here")
        host.settle(1_500)
        assertTrue(geofenceNotes().isEmpty())
        EventRepository.getInstance().handleGeofenceNotification("exit: ld_2024|0|Here")
        host.waitFor { geofenceNotes().isNotEmpty() }
        assertEquals(text(R.string.xt_geofence_exit_notify_title), geofenceNotes().single().first)
    }

    /** The booked load's more menu -> "Share live location": the contact dialog. */
    private fun shareDialogOnBookedLoad(loadId: String): ContactShareDialog {
        home("admin@prairieline.example", "Admin#2026")
        tap(R.id.navigation_loads)
        DeepLinkHandler.instance.dispatchLink("https://deeplinks.example/loads/all/details/$loadId")
        host.waitFor { runCatching { find<LoadsDetailsBookedFragment>()!!.viewModel.currentState.load?.id == loadId }.getOrDefault(false) }
        host.waitFor { shown(R.id.more_button)?.hasOnClickListeners() == true }
        tap(R.id.more_button)
        val entry = text(R.string.share_location_title)
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        views(sheet).first { it.id == R.id.more_action_button_container && views(it).any { t -> t is TextView && t.text.toString() == entry } }.performClick()
        host.waitFor { find<ContactShareDialog>()?.view?.findViewById<View>(R.id.confirm_share)?.hasOnClickListeners() == true }
        return find<ContactShareDialog>()!!
    }

    @Test
    fun shareDialogSendsTheLoadsLocationToAContact() {
        val shares = backendKept("locationShares").size
        val dialog = shareDialogOnBookedLoad("ld_2021")
        dialog.requireView().findViewById<EditText>(R.id.email_edit)!!.setText("dispatch@acme-foods.example")
        dialog.requireView().findViewById<View>(R.id.confirm_share)!!.performClick()
        host.waitFor { backendKept("locationShares").size > shares }
        val share = backendKept("locationShares").last()
        assertEquals("ld_2021", share["loadId"].asString)
        assertEquals("[\"dispatch@acme-foods.example\"]", share["email"].toString())
        assertEquals("[]", share["phone"].toString())
    }

    @Test
    fun shareDialogRefusesABadEmailAndAShortPhone() {
        val shares = backendKept("locationShares").size
        val dialog = shareDialogOnBookedLoad("ld_2021")
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.email_edit)!!.setText("dispatch@acme")
        view.findViewById<EditText>(R.id.phone_edit)!!.setText("555-0101")
        view.findViewById<View>(R.id.confirm_share)!!.performClick()
        host.settle(500)
        assertEquals(text(R.string.email_address_is_invalid), view.findViewById<TextInputLayout>(R.id.email_input)!!.error.toString())
        assertEquals(text(R.string.phone_at_least_validation), view.findViewById<TextInputLayout>(R.id.phone_input)!!.error.toString())
        assertTrue(dialog.isAdded)
        assertEquals(shares, backendKept("locationShares").size)
        assertFalse(dialog.isRemoving)
    }
}
