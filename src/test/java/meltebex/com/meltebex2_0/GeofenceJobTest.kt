package meltebex.com.meltebex2_0

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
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

/** Job 40: arrival and departure alerts from the geofences on the stops of the driver's loads. */
@RunWith(RobolectricTestRunner::class)
class GeofenceJobTest {
    private val host = AppHost()
    private fun text(id: Int, vararg args: Any) = App.instance.getString(id, *args)
    private val notifications get() = App.instance.getSystemService(NotificationManager::class.java)!!

    @Before
    fun reset() {
        host.resetApp()
        shadowOf(App.instance).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        notifications.cancelAll()
        val locations = shadowOf(App.instance.getSystemService(LocationManager::class.java)!!)
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The device's clock shows today's date (Robolectric's starts at 1970), so loads due today count.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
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
        tap(R.id.navigation_account)
        tap(R.id.settings_container)
        host.waitFor { (shown(R.id.pager) as? ViewPager2)?.adapter != null }
        (shown(R.id.pager) as ViewPager2).currentItem = 3
        host.waitFor { shown(R.id.location_services_toggle)?.hasOnClickListeners() == true }
        tap(R.id.location_services_toggle)
        host.waitFor { AppPrefs.isGeofenceEnabled() && (shown(R.id.location_services_toggle) as CompoundButton).isChecked }
        // ld_2024's delivery (due within the hour, no arrival yet; no other test checks in there) is in Omaha.
        val stop = LoadRepository.getInstance().geofenceLoads.blockingFirst().single { it.id == "ld_2024" }.locations[1]

        // The truck is away from the stop, then drives into its circle (the fix repeats until the
        // geofences of the refreshed loads are on): the arrival alert ...
        host.fix(41.30, -95.90)
        host.waitFor { host.fix(stop.lat, stop.lon); alert() != null }
        assertEquals(text(R.string.xt_geofence_enter_notify_title), alert()!!.title())
        assertEquals(text(R.string.xt_geofence_enter_notify_body, stop.calculatedSummaryAddress!!), alert()!!.body())

        // ... and drives out of it again: the departure alert takes its place.
        host.fix(stop.lat + 0.01, stop.lon)
        host.waitFor { alert()?.title() == text(R.string.xt_geofence_exit_notify_title) }
        assertEquals(text(R.string.xt_geofence_exit_notify_body, stop.calculatedSummaryAddress!!), alert()!!.body())

        // A tap on the alert opens the load in My Schedule.
        alert()!!.contentIntent.send()
        host.waitFor { find<LoadsDetailsBookedFragment>()?.arguments?.getString("loadId") == "ld_2024" }
    }
}
