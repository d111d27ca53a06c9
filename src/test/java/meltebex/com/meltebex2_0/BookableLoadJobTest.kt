package meltebex.com.meltebex2_0

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.BrowsingEventType
import meltebex.com.meltebex2_0.model.OfflineBrowsingHistoryItem
import meltebex.com.meltebex2_0.ui.ContainerFragment
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui_xt.loads.details.LocationDetailsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 16: a load of the search results opens with its route, stops, warnings and bid history; a stop opens its customer. */
@RunWith(RobolectricTestRunner::class)
class BookableLoadJobTest {
    private val host = AppHost()
    private lateinit var home: HomeActivity
    private fun text(id: Int, vararg args: Any) = App.instance.getString(id, *args)

    @Before
    fun reset() = host.resetApp()

    private fun fix(lat: Double, lon: Double) {
        val client = meltebex.com.meltebex2_0.helper.LocationManager::class.java.getDeclaredField("locationClient")
            .apply { isAccessible = true }.get(meltebex.com.meltebex2_0.helper.LocationManager)
        val held = client.javaClass.getDeclaredField("manager").apply { isAccessible = true }.get(client) as LocationManager
        for (service in setOf(App.instance.getSystemService(LocationManager::class.java)!!, held))
            for (provider in service.getProviders(true)) shadowOf(service).simulateLocation(Location(provider).apply {
                latitude = lat; longitude = lon; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
    }

    private fun tab(): Fragment = home.supportFragmentManager.findFragmentByTag(
        "${ContainerFragment::class.java.name}.${R.id.navigation_load_search}")!!

    private inline fun <reified T : Fragment> shown(): T {
        host.waitFor { tab().childFragmentManager.fragments.any { it is T && it.view != null } }
        host.settle(300)
        return tab().childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun rows(recycler: RecyclerView): List<View> {
        if (recycler.childCount < (recycler.adapter?.itemCount ?: 0)) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            recycler.layout(0, 0, 1080, recycler.measuredHeight)
        }
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && view.visibility == View.VISIBLE })

    /** The admin at (lat, lon) opens the loads near the device and taps the card priced [price]. */
    private fun openLoad(lat: Double, lon: Double, price: String): BookableLoadFragment {
        shadowOf(App.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        host.waitOnline()
        UserSessionStore.getInstance().signInWithEmailAndPassword("admin@prairieline.example", "Admin#2026").blockingGet()
        host.start(SplashActivity::class.java)
        home = host.waitForScreen(HomeActivity::class.java)
        fix(lat, lon)
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_load_search
        host.waitFor { fix(lat, lon); host.texts().any { it.matches(Regex("\\d+ loads near you")) } }
        tab().requireView().requireViewById<View>(R.id.loads_near_you).performClick()
        host.waitFor { price in host.texts() }
        rows(tab().requireView().requireViewById<RecyclerView>(R.id.bottom_sheet_recycler)).first { price in texts(it) }.performClick()
        val load = shown<BookableLoadFragment>()
        host.waitFor { load.requireView().requireViewById<View>(R.id.button_container).visibility == View.VISIBLE }
        return load
    }

    @Test
    fun hazmatLoadWarnsAndAStopWithoutCustomerShowsNoContact() {
        val load = openLoad(32.7767, -96.797, "$980")
        assertEquals(View.VISIBLE, load.requireView().requireViewById<View>(R.id.warning_hazmat).visibility)
        assertFalse(load.requireView().requireViewById<View>(R.id.bid_status_container).visibility == View.VISIBLE)
        load.requireView().requireViewById<View>(R.id.warning_hazmat).performClick()
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(text(R.string.xt_hazmat_capabilities_required_message) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()
        rows(load.requireView().requireViewById<RecyclerView>(R.id.listLoadPoints)).first { text(R.string.dropoff) in texts(it) }.performClick()
        val stop = shown<LocationDetailsFragment>()
        val details = texts(stop.requireView())
        assertTrue(text(R.string.receiver_details) in details)
        assertFalse(text(R.string.location_contact_info) in details || text(R.string.amenities) in details)
    }
}
