package meltebex.com.meltebex2_0

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.ContainerFragment
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 21: a carrier that has not finished RMIS is sent to the compliance site (GET rmis-token) from the
 * search banner, from a load it opens, or from Account; without a link it is told it is not compliant.
 */
@RunWith(RobolectricTestRunner::class)
class ComplianceJobTest {
    private val host = AppHost()
    private lateinit var home: HomeActivity
    private fun text(id: Int) = App.instance.getString(id)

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

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** [email] signed in at Dallas with location allowed; the search tab open. */
    private fun openSearch(email: String, password: String) {
        shadowOf(App.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        host.waitOnline()
        UserSessionStore.getInstance().signInWithEmailAndPassword(email, password).blockingGet()
        host.start(SplashActivity::class.java)
        home = host.waitForScreen(HomeActivity::class.java)
        fix(32.7767, -96.797)
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_load_search
        host.waitFor { fix(32.7767, -96.797); host.texts().any { it.matches(Regex("\\d+ loads near you")) } }
    }

    private fun tapBanner() = views(home.window.decorView).filterIsInstance<TextView>()
        .single { it.isShown && it.text.toString() == text(R.string.rmis_banner_message) }.performClick()

    /** The browser the app opens (the host follows only the app's own activities, so this runs the looper itself). */
    private fun openedUrl(): String {
        val end = System.currentTimeMillis() + 20_000
        while (shadowOf(home).peekNextStartedActivity() == null) {
            check(System.currentTimeMillis() < end) { "no activity started" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    private fun dialogTexts(): List<String> {
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return texts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    @Test
    fun openingALoadAsksANonRmisCarrierToCompleteRmisFirst() {
        openSearch("admin@lonestarhaulers.example", "Admin#2026")
        host.waitFor { home.requireViewById<View>(R.id.loads_near_you).isShown }
        views(home.window.decorView).single { it.id == R.id.loads_near_you && it.isShown }.performClick()
        val list = views(home.window.decorView).filterIsInstance<RecyclerView>().single { it.id == R.id.bottom_sheet_recycler }
        host.waitFor { "1 loads" in host.texts() && (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.getChildAt(0).performClick()
        assertTrue(text(R.string.please_complete_rmis) in dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button)!!.performClick()
        assertTrue(openedUrl().contains("/carrier/2718281/register"))
        assertTrue(home.supportFragmentManager.findFragmentByTag("${ContainerFragment::class.java.name}.${R.id.navigation_load_search}")!!
            .childFragmentManager.fragments.none { it is meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment })
    }

    @Test
    fun carrierWithoutComplianceLinkIsToldItIsNotCompliant() {
        openSearch("test@sandbox.example", "Test#2026")
        tapBanner()
        assertTrue(text(R.string.company_not_compliant_message) in dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button)!!.performClick()
        host.settle(300)
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_account
        host.waitFor { views(home.window.decorView).any { it.id == R.id.continue_rmis_button && it.isShown } }
        assertTrue("4/5" in host.texts())
        views(home.window.decorView).single { it.id == R.id.continue_rmis_button && it.isShown }.performClick()
        assertTrue(text(R.string.dont_meet_the_requirments) in dialogTexts())
        assertEquals(null, shadowOf(home).peekNextStartedActivity())
    }
}
