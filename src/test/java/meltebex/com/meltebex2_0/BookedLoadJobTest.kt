package meltebex.com.meltebex2_0

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedDetailsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 28 and 33: open a booked load (four tabs over the map) and read its Details tab. */
@RunWith(RobolectricTestRunner::class)
class BookedLoadJobTest {
    private val host = AppHost()

    @Before
    fun signIn() {
        host.resetApp()
        host.waitOnline()
        UserSessionStore.getInstance().signInWithEmailAndPassword("admin@prairieline.example", "Admin#2026").blockingGet()
        host.start(SplashActivity::class.java)
        host.waitForScreen(HomeActivity::class.java)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    private inline fun <reified T : Fragment> shown(): T {
        var found: T? = null
        host.waitFor { found = fragments((host.current as FragmentActivity).supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isAdded && it.view != null }; found != null }
        return found!!
    }
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun shownTexts(f: Fragment) = views(f.requireView()).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

    /** Opens the load as a notification's deep link does, from the Loads tab. */
    private fun openLoad(loadId: String): LoadsDetailsBookedFragment {
        host.current.requireViewById<View>(R.id.navigation_loads).performClick()
        DeepLinkHandler.instance.dispatchLink("https://deeplinks.example/loads/all/details/$loadId")
        return shown()
    }

    @Test
    fun bookedLoadOpensWithStatusRateAndFourTabs() {
        val screen = openLoad("ld_2021")
        val tabs = screen.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        host.waitFor { screen.requireView().requireViewById<TextView>(R.id.rate).text.toString() == "$720" }
        assertEquals("Assigned", screen.requireView().requireViewById<TextView>(R.id.load_status).text.toString())
        assertEquals(listOf("Assignments", "Journey", "Details", "Documents"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        host.waitFor { shownTexts(screen).containsAll(listOf("Marcus Reyes", "T-101", "PL-5301 - (Carrier Trailer)")) }
    }

    @Test
    fun loadOfAnotherCarrierShowsRetryError() {
        openLoad("ld_2030")
        host.waitFor { "Something went wrong. Please try again." in host.texts() }
    }

    @Test
    fun detailsTabShowsOrderLineItemsOfUsxLoad() {
        val screen = openLoad("ld_2026")
        val tabs = screen.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        host.waitFor { tabs.tabCount == 4 }
        tabs.getTabAt(2)!!.select()
        val details = shown<LoadsDetailsBookedDetailsFragment>()
        host.waitFor { "Fuel Surcharge (Per Mile) (465 x $0.35)" in shownTexts(details) }
        val texts = shownTexts(details)
        assertTrue(texts.toString(), texts.containsAll(listOf("Linehaul (Flat)", "$1,390.00", "$162.75", "- $45.00", "$1,507.75", "ORD-2026", "Great Lakes Foods")))
    }

    @Test
    fun driverSeesNoRates() {
        host.resetApp()
        UserSessionStore.getInstance().signInWithEmailAndPassword("driver@prairieline.example", "Driver#2026").blockingGet()
        host.start(SplashActivity::class.java)
        host.waitForScreen(HomeActivity::class.java)
        val screen = openLoad("ld_2026")
        val tabs = screen.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        host.waitFor { tabs.tabCount == 4 }
        tabs.getTabAt(2)!!.select()
        val details = shown<LoadsDetailsBookedDetailsFragment>()
        host.waitFor { "ORD-2026" in shownTexts(details) }
        assertFalse(screen.requireView().requireViewById<View>(R.id.rate).isShown)
        assertFalse(shownTexts(details).any { it.startsWith("$") || it.startsWith("- $") })
    }
}
