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
import app.model.LoadStatus
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedJourneyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 32: the Journey tab's stops: navigate to a stop, check in and check out. */
@RunWith(RobolectricTestRunner::class)
class JourneyJobTest {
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
    private fun tap(root: View, text: String) {
        var label: TextView? = null
        host.waitFor { label = views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }; label != null }
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }
    private fun load(id: String) = LoadRepository.instance.refreshLoadRX(id, false).blockingGet()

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
    private fun row(stops: RecyclerView, index: Int, id: Int) = stops.getChildAt(index).requireViewById<View>(id)

    /** Confirms the date-time sheet on the time it offers. */
    private fun confirmPicker() {
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.primary_button).performClick()
    }

    @Test
    fun checkInFromTheSheetButtonThenCheckOutOnTheStop() {
        val stops = openJourney("ld_2022")
        val screen = shown<LoadsDetailsBookedFragment>().requireView()
        val checkIn = screen.requireViewById<TextView>(R.id.secondary_button)
        host.waitFor { checkIn.text.toString() == "Check In" }
        checkIn.performClick()
        confirmPicker()
        host.waitFor { load("ld_2022").locations[0].carrierArrival != null }
        assertEquals(LoadStatus.atShipper, load("ld_2022").loadStatus)
        host.waitFor { row(stops, 0, R.id.entrance_date).isShown && checkIn.text.toString() == "Check Out" }

        row(stops, 0, R.id.exit_button).performClick()
        confirmPicker()
        host.waitFor { load("ld_2022").locations[0].carrierDeparture != null }
        assertEquals(LoadStatus.pickedUp, load("ld_2022").loadStatus)
        host.waitFor { row(stops, 0, R.id.exit_date).isShown }
    }

    @Test
    fun checkInWithoutDriverIsRefusedBeforeAnyCall() {
        val stops = openJourney("ld_2020")
        row(stops, 0, R.id.enter_button).performClick()
        host.waitFor { "A driver must be assigned before the load can be picked up." in host.texts() }
        assertNull(load("ld_2020").locations[0].carrierArrival)
    }
}
