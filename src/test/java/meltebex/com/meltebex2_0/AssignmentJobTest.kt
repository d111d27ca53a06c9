package meltebex.com.meltebex2_0

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.TrackingType
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignUsxTrailerFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.EditFieldDialog
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.LoadsTrackingSelectionFragment
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 29-31: assign driver, truck, tracking and a USX trailer on a booked load's Assignments tab. */
@RunWith(RobolectricTestRunner::class)
class AssignmentJobTest {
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

    /** Taps what shows [text] (or the nearest row around it that takes taps). */
    private fun tap(root: View, text: String) {
        var label: TextView? = null
        host.waitFor { label = views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }; label != null }
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }
    private fun text(f: Fragment, id: Int) = f.requireView().requireViewById<TextView>(id).text.toString()
    private fun load(id: String) = LoadRepository.instance.refreshLoadRX(id, false).blockingGet()

    private fun openAssignments(loadId: String): LoadsDetailsBookedAssignmentFragment {
        host.current.requireViewById<View>(R.id.navigation_loads).performClick()
        DeepLinkHandler.instance.dispatchLink("https://deeplinks.example/loads/all/details/$loadId")
        return shown<LoadsDetailsBookedAssignmentFragment>().also { tab -> host.waitFor { tab.view?.findViewById<View>(R.id.truck_input)?.isShown == true } }
    }

    @Test
    fun adminAssignsDriverAndTruckToUnassignedLoad() {
        val tab = openAssignments("ld_2029")
        // the sheet's contextual button leads to the driver field
        tap(host.current.window.decorView, "Assign Driver")
        val drivers = shown<ShippingDocTrailerDriverSelectionFragment>()
        tap(drivers.requireView(), "Marcus Reyes")
        drivers.requireView().requireViewById<View>(R.id.save_button).performClick()
        host.waitFor { text(tab, R.id.driver_dropdown) == "Marcus Reyes" }

        tab.requireView().requireViewById<View>(R.id.truck_dropdown).performClick()
        val trucks = shown<ShippingDocTrailerDriverSelectionFragment>()
        tap(trucks.requireView(), "T-103")
        trucks.requireView().requireViewById<View>(R.id.save_button).performClick()
        host.waitFor { text(tab, R.id.truck_dropdown) == "T-103" }

        val stored = load("ld_2029")
        assertEquals(listOf("usr_driver"), stored.drivers?.map { it.id })
        assertEquals("trk_103", stored.truck?.id)
    }

    @Test
    fun refusedAssignmentKeepsTheLoadAsItWas() {
        // a finalled load can no longer be assigned: the backend refuses, the tab keeps its driver
        val tab = openAssignments("ld_2027")
        host.waitFor { text(tab, R.id.driver_dropdown) == "Marcus Reyes" }
        tab.requireView().requireViewById<View>(R.id.driver_dropdown).performClick()
        val drivers = shown<ShippingDocTrailerDriverSelectionFragment>()
        tap(drivers.requireView(), "Aisha Bello")
        drivers.requireView().requireViewById<View>(R.id.save_button).performClick()
        shown<LoadsDetailsBookedAssignmentFragment>()
        host.settle(1_500)
        assertEquals("Marcus Reyes", text(tab, R.id.driver_dropdown))
        assertEquals(listOf("usr_driver"), load("ld_2027").drivers?.map { it.id })
    }

    @Test
    fun usxTrailerIsTypedTwiceThenAssigned() {
        val tab = openAssignments("ld_2020")
        tab.requireView().requireViewById<View>(R.id.trailer_dropdown).performClick()
        val pad = shown<AssignUsxTrailerFragment>()
        val root = pad.requireView()
        repeat(2) {
            "880112".forEach { tap(root, it.toString()) }
            host.waitFor { root.requireViewById<View>(R.id.confirm_id_btn).isEnabled }
            root.requireViewById<View>(R.id.confirm_id_btn).performClick()
        }
        host.waitFor { text(tab, R.id.trailer_dropdown).startsWith("USX-880112") }
        assertEquals("USX-880112", load("ld_2020").trailers?.first()?.trailerNumber)
    }
}
