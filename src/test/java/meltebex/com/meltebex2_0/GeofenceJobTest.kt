package meltebex.com.meltebex2_0

import android.app.Notification
import android.app.NotificationManager
import android.os.SystemClock
import android.widget.CompoundButton
import androidx.viewpager2.widget.ViewPager2
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Arrival and departure alerts from the geofences on the stops of the driver's loads. */
@RunWith(RobolectricTestRunner::class)
class GeofenceJobTest {
    private val host = AppHost()
    /**
     * Looked up on each access rather than held.
     */
    private val notifications get() = App.instance.getSystemService(NotificationManager::class.java)!!

    @Before
    fun reset() {
        host.resetApp()
        // Geofence alerts need background location, not only foreground.
        host.grantLocation(background = true)
        notifications.cancelAll()
        host.locationOn()
        // The device's clock shows today's date (Robolectric's starts at 1970), so loads due today count.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    /**
     * singleOrNull is null for none or for several, so the departure alert must replace the
     * arrival alert, not add to it.
     */
    private fun alert(): Notification? = shadowOf(notifications).allNotifications.singleOrNull()
    private fun Notification.title() = shadowOf(this).contentTitle.toString()
    private fun Notification.body() = shadowOf(this).contentText.toString()

    @Test
    fun enteringAndLeavingAStopOfTheDriversLoadAlertsAndTheAlertOpensTheLoad() {
        host.start(SplashActivity::class.java)
        host.waitForScreen(SignInActivity::class.java)
        host.signIn("driver@prairieline.example", "Driver#2026")
        host.waitForScreen(HomeActivity::class.java)

        // Settings -> Location: the toggle puts geofences on the stops of his loads due today or tomorrow.
        host.tap(R.id.navigation_account)
        host.tap(R.id.settings_container)
        // Once the adapter exists, page 3 of the settings pager is the Location page.
        host.waitFor { (host.shown(R.id.pager) as? ViewPager2)?.adapter != null }
        (host.shown(R.id.pager) as ViewPager2).currentItem = 3
        // The toggle is tapped only after it has a click listener; an earlier tap would do
        // nothing.
        host.waitFor { host.shown(R.id.location_services_toggle)?.hasOnClickListeners() == true }
        host.tap(R.id.location_services_toggle)
        host.waitFor { AppPrefs.isGeofenceEnabled() && (host.shown(R.id.location_services_toggle) as CompoundButton).isChecked }
        // ld_2024's delivery (due within the hour, no arrival yet; no other test checks in there) is in Omaha.
        val stop = LoadRepository.getInstance().geofenceLoads.blockingFirst().single { it.id == "ld_2024" }.locations[1]

        // The truck is away from the stop, then drives into its circle (the fix repeats until the
        // geofences of the refreshed loads are on): the arrival alert ...
        host.fix(41.30, -95.90)
        // Each poll sends the fix again, until the refreshed geofences pick it up and an alert is
        // posted.
        host.waitFor { host.fix(stop.lat, stop.lon); alert() != null }
        assertEquals(host.text(R.string.xt_geofence_enter_notify_title), alert()!!.title())
        assertEquals(host.text(R.string.xt_geofence_enter_notify_body, stop.calculatedSummaryAddress!!), alert()!!.body())

        // ... and drives out of it again: the departure alert takes its place.
        host.fix(stop.lat + 0.01, stop.lon)
        // 0.01 degrees of latitude puts the fix about 1.1 km north of the stop.
        host.waitFor { alert()?.title() == host.text(R.string.xt_geofence_exit_notify_title) }
        assertEquals(host.text(R.string.xt_geofence_exit_notify_body, stop.calculatedSummaryAddress!!), alert()!!.body())

        // A tap on the alert opens the load in My Schedule.
        alert()!!.contentIntent.send()
        // Takes the last resumed booked-load fragment, since earlier ones may sit in the back
        // stack.
        host.waitFor { host.fragments().filterIsInstance<LoadsDetailsBookedFragment>().lastOrNull { it.isResumed }?.arguments?.getString("loadId") == "ld_2024" }
    }
}
