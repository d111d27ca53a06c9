/*
 * Checks location sharing for lite drivers, geofence alerts and sharing a load's live location
 * with a contact. Each test starts from a reset app with background location granted, location on
 * and notifications cleared. Results are read from two places: the private lists kept by the
 * backend's replacement, read by reflection through backendKept, and the shadowed
 * NotificationManager. Because those backend lists outlive a single test, each test counts their
 * entries first and looks only at what was added after that count.
 */
package meltebex.com.meltebex2_0

import android.app.NotificationManager
import android.location.Location
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.helper.AppPrefs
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
 * Lite drivers share their location, geofence arrival and departure alerts, and a load's live location
 * shared with a contact.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingJobTest {
    private val host = AppHost()
    /**
     * A getter, so every read wraps the current NotificationManager in a fresh shadow.
     */
    private val notifications get() = shadowOf(App.instance.getSystemService(NotificationManager::class.java)!!)

    @Before
    fun reset() {
        host.resetApp()
        host.grantLocation(background = true)
        // Clears notifications left by earlier tests, so geofenceNotes sees only this test's
        // alerts.
        App.instance.getSystemService(NotificationManager::class.java)!!.cancelAll()
        // The device has location on.
        host.locationOn()
    }

    /** Account tab -> Settings -> the page at [page] (General 0 ... Location 3); returns its switch once it is live. */
    private fun settingsSwitch(page: Int, switchId: Int): CompoundButton {
        host.tap(R.id.navigation_account)
        host.tap(R.id.settings_container)
        // Waits until the pager has an adapter, so that setting currentItem has pages to select
        // from.
        host.waitFor { (host.shown(R.id.pager) as? ViewPager2)?.adapter != null }
        (host.shown(R.id.pager) as ViewPager2).currentItem = page
        // The switch is returned only once it has a click listener, so performClick reaches the
        // app's handler rather than a view that is not bound yet.
        host.waitFor { host.shown(switchId)?.hasOnClickListeners() == true }
        return host.shown(switchId) as CompoundButton
    }

    /** What the backend's replacement keeps in [list] ("eldEvents", "locationShares"); it offers no reader. */
    @Suppress("UNCHECKED_CAST")
    private fun backendKept(list: String): List<JsonObject> {
        // Reflection on the private db field, because the backend's replacement offers no reader
        // for these lists.
        val db = BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(AppHost.backend)
        // Copies the list while holding db's lock, so the server cannot append in the middle of
        // the read; callers get a snapshot.
        synchronized(db) {
            return (db.javaClass.getDeclaredField(list).apply { isAccessible = true }.get(db) as List<JsonObject>).toList()
        }
    }

    /**
     * Skips the first since entries (those that existed before the test) and keeps only commands
     * that carry a latitude, as latitude/longitude pairs.
     */
    private fun postedFixes(since: Int) = backendKept("eldEvents").drop(since).map { it.getAsJsonObject("command") }
        .filter { it.has("latitude") }.map { it["latitude"].asDouble to it["longitude"].asDouble }

    @Test
    fun liteDriverSwitchesTrackingOnAndTheFixesOfATrackedLoadArePosted() {
        // The count is taken before sign-in, so postedFixes ignores events posted by earlier
        // tests.
        val events = backendKept("eldEvents").size
        host.startSignedIn("lite@prairieline.example", "Driver#2026")
        val switch = settingsSwitch(0, R.id.tracking_switch)
        host.waitFor { host.text(R.string.no_loads_tracked) in host.texts() }
        // Turning tracking on asks for confirmation, then gets two seconds to start.
        switch.performClick()
        host.confirm()
        host.settle(2_000)
        // The page now names the tracked loads of this driver (ld_2023 and ld_2025, both under way).
        host.waitFor { host.text(R.string.you_are_being_tracked_label) in host.texts() }
        assertTrue(AppPrefs.isLiteTrackingEnabled && switch.isChecked)

        // The first fix is posted with the API key (the backend refuses posts without it) ...
        host.waitFor { host.fix(35.2, -80.8, ageMs = 240_000); postedFixes(events).isNotEmpty() }
        // Exactly one pair, even though the wait above sends the same fix on each of its polls.
        assertEquals(listOf(35.2 to -80.8), postedFixes(events))
        // ... then a fix less than five minutes newer, and a stale one, are not.
        host.fix(35.3, -80.9, ageMs = 180_000); host.settle(50)
        // Reading ageMs as the fix's age, the previous fix (180,000 ms) was one minute newer than
        // the posted one (240,000 ms). This fix (600,000 ms) is older than the posted one.
        host.fix(35.4, -81.0, ageMs = 600_000); host.settle(50)
        // Extra time for any post to arrive, so the count below is not taken too early.
        host.settle(500)
        assertEquals(1, postedFixes(events).size)

        // Switched off: a fix more than five minutes newer is no longer posted.
        switch.performClick()
        // Switching off needs the same confirmation as switching on.
        host.confirm()
        host.waitFor { !AppPrefs.isLiteTrackingEnabled && host.text(R.string.no_loads_tracked) in host.texts() }
        // A negative age of 120,000 ms puts this fix six minutes after the posted one, which is
        // past the five-minute gap; the fix is still not posted because tracking is off.
        host.fix(35.5, -81.1, ageMs = -120_000); host.settle(50)
        host.settle(500)
        assertEquals(1, postedFixes(events).size)
    }

    @Test
    fun aDriverWhoIsNotLiteSharesNothingEvenWithTrackingStoredOn() {
        val events = backendKept("eldEvents").size
        host.startSignedIn("driver@prairieline.example", "Driver#2026")
        // Set directly, because this driver's settings never show the switch.
        AppPrefs.isLiteTrackingEnabled = true
        host.tap(R.id.navigation_account)
        host.tap(R.id.settings_container)
        host.settle(1_000)
        // The switch is missing from the page for a driver who is not lite.
        assertTrue(host.shown(R.id.tracking_switch) == null)
        host.fix(35.2, -80.8); host.settle(50)
        host.settle(500)
        assertEquals(0, postedFixes(events).size)
    }

    /**
     * Pairs each posted notification's title with the notification itself.
     */
    private fun geofenceNotes() = notifications.allNotifications.map { shadowOf(it).contentTitle.toString() to it }

    @Test
    fun arrivalAtAStopAlreadyArrivedAtIsNotNotifiedButLeavingIs() {
        host.startSignedIn("driver@prairieline.example", "Driver#2026")
        // ld_2024's pickup has its arrival time set.
        EventRepository.getInstance().handleGeofenceNotification("enter: ld_2024|0|Here")
        // A fixed wait, not waitFor, because the check is that nothing appears.
        host.settle(1_500)
        assertTrue(geofenceNotes().isEmpty())
        EventRepository.getInstance().handleGeofenceNotification("exit: ld_2024|0|Here")
        host.waitFor { geofenceNotes().isNotEmpty() }
        // Leaving produces exactly one notification, titled as an exit.
        assertEquals(host.text(R.string.xt_geofence_exit_notify_title), geofenceNotes().single().first)
    }

    /** The booked load's more menu -> "Share live location": the contact dialog. */
    private fun shareDialogOnBookedLoad(loadId: String): ContactShareDialog {
        host.startSignedIn("admin@prairieline.example", "Admin#2026")
        val booked = host.openBookedLoad(loadId)
        // runCatching keeps polling while the view model or its state is not ready yet and its
        // access throws.
        host.waitFor { runCatching { booked.viewModel.currentState.load?.id == loadId }.getOrDefault(false) }
        host.waitFor { host.shown(R.id.more_button)?.hasOnClickListeners() == true }
        host.tap(R.id.more_button)
        val entry = host.text(R.string.share_location_title)
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        host.sheetOption(entry).performClick()
        // Picks the newest resumed ContactShareDialog and waits until its confirm button is bound;
        // the line below takes that same dialog.
        host.waitFor { host.fragments().filterIsInstance<ContactShareDialog>().lastOrNull { it.isResumed }?.view?.findViewById<View>(R.id.confirm_share)?.hasOnClickListeners() == true }
        return host.fragments().filterIsInstance<ContactShareDialog>().lastOrNull { it.isResumed }!!
    }

    @Test
    fun shareDialogSendsTheLoadsLocationToAContact() {
        val shares = backendKept("locationShares").size
        val dialog = shareDialogOnBookedLoad("ld_2021")
        // The phone is left empty, which is why the stored share's phone list is "[]" below.
        dialog.requireView().findViewById<EditText>(R.id.email_edit)!!.setText("dispatch@acme-foods.example")
        dialog.requireView().findViewById<View>(R.id.confirm_share)!!.performClick()
        host.waitFor { backendKept("locationShares").size > shares }
        val share = backendKept("locationShares").last()
        assertEquals("ld_2021", share["loadId"].asString)
        // The backend keeps the emails as a JSON array; toString gives its compact JSON form.
        assertEquals("[\"dispatch@acme-foods.example\"]", share["email"].toString())
        assertEquals("[]", share["phone"].toString())
    }

    @Test
    fun shareDialogRefusesABadEmailAndAShortPhone() {
        val shares = backendKept("locationShares").size
        val dialog = shareDialogOnBookedLoad("ld_2021")
        val view = dialog.requireView()
        // "dispatch@acme" has no dot after the @, and "555-0101" is shorter than the phone
        // minimum. Both fields should show their errors at once.
        view.findViewById<EditText>(R.id.email_edit)!!.setText("dispatch@acme")
        view.findViewById<EditText>(R.id.phone_edit)!!.setText("555-0101")
        view.findViewById<View>(R.id.confirm_share)!!.performClick()
        host.settle(500)
        assertEquals(host.text(R.string.email_address_is_invalid), view.findViewById<TextInputLayout>(R.id.email_input)!!.error.toString())
        assertEquals(host.text(R.string.phone_at_least_validation), view.findViewById<TextInputLayout>(R.id.phone_input)!!.error.toString())
        assertTrue(dialog.isAdded)
        // Nothing reached the backend, and the dialog stayed open for the user to correct the
        // fields.
        assertEquals(shares, backendKept("locationShares").size)
        assertFalse(dialog.isRemoving)
    }
}
