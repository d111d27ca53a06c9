package meltebex.com.meltebex2_0

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedJourneyFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 32: the Journey tab's navigation choice for a stop starts navigation to that stop. */
@RunWith(RobolectricTestRunner::class)
class JourneyNavigationJobTest {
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

    /** Opens the load's Journey tab and waits for its stop rows. */
    private fun openJourney(loadId: String): RecyclerView {
        host.current.requireViewById<View>(R.id.navigation_loads).performClick()
        DeepLinkHandler.instance.dispatchLink("https://deeplinks.example/loads/all/details/$loadId")
        val screen = shown<LoadsDetailsBookedFragment>()
        val tabs = screen.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        host.waitFor { tabs.tabCount == 4 }
        tabs.getTabAt(1)!!.select()
        val stops = shown<LoadsDetailsBookedJourneyFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler)
        host.waitFor { stops.childCount == 2 }
        return stops
    }

    /** Taps the stop's label, then [app] on the navigation sheet; returns the intent the app started. */
    private fun navigate(stops: RecyclerView, index: Int, app: Int): Intent {
        stops.getChildAt(index).requireViewById<View>(R.id.label).performClick()
        val title = App.instance.getString(R.string.navigation_options)
        host.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && views(it.window!!.decorView).any { v -> v is TextView && v.text.toString() == title } } == true }
        val sheet = ShadowDialog.getLatestDialog()
        val before = host.outside.size
        views(sheet.window!!.decorView).first { it.id == R.id.more_action_button_container && views(it).any { v -> v is TextView && v.text.toString() == App.instance.getString(app) } }.performClick()
        host.waitFor { host.outside.size > before }
        host.waitFor { !sheet.isShowing }
        return host.outside.last()
    }

    @Test
    fun googleMapsNavigatesToTheDropOffAndWazeToThePickup() {
        // ld_2021: Nashville (700 Murfreesboro Pike) -> Birmingham, AL
        val stops = openJourney("ld_2021")
        val maps = navigate(stops, 1, R.string.google_maps)
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("google.navigation:q=Birmingham+AL", maps.data.toString())

        val waze = navigate(stops, 0, R.string.waze)
        assertEquals("https://waze.com/ul?q=700+Murfreesboro+Pike+Nashville+TN+37210&navigate=yes", waze.data.toString())
    }
}
