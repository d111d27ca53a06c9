/*
 * Drives a booked load's Assignments tab through its real screens as the admin and checks both
 * what the tab shows and what the backend stores, read back with host.load. Before each test the
 * app is reset and signed in again. Each test then reaches the tab through openAssignments.
 * Drivers and trucks are picked in the same way: the test opens
 * ShippingDocTrailerDriverSelectionFragment, taps an entry and presses its save button, then polls
 * the tab's dropdown text. A USX trailer is typed instead, on AssignUsxTrailerFragment's keypad.
 */
package meltebex.com.meltebex2_0

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignUsxTrailerFragment
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Assign driver, truck, tracking and a USX trailer on a booked load's Assignments tab. */
@RunWith(RobolectricTestRunner::class)
class AssignmentJobTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own AppHost.
     */
    private val host = AppHost()

    @Before
    fun signIn() {
        // The reset runs before the sign-in, so each test starts from the same app state whatever
        // the test before it left behind.
        host.resetApp()
        host.startSignedIn("admin@prairieline.example", "Admin#2026")
    }

    /**
     * Reads the text a field shows right now. requireView and requireViewById throw instead of
     * returning null when the view or the id is missing.
     */
    private fun text(f: Fragment, id: Int) = f.requireView().requireViewById<TextView>(id).text.toString()

    private fun openAssignments(loadId: String): LoadsDetailsBookedAssignmentFragment {
        host.openBookedLoad(loadId)
        // The fragment can exist before its fields are laid out. Waiting until truck_input is
        // shown (the view and all its parents visible) lets the later clicks land on real views.
        return host.waitForFragment<LoadsDetailsBookedAssignmentFragment>().also { tab -> host.waitFor { tab.view?.findViewById<View>(R.id.truck_input)?.isShown == true } }
    }

    @Test
    fun adminAssignsDriverAndTruckToUnassignedLoad() {
        val tab = openAssignments("ld_2029")
        // the sheet's contextual button leads to the driver field
        host.tap("Assign Driver", host.current.window.decorView)
        // The same selection fragment serves both the driver list and the truck list.
        val drivers = host.waitForFragment<ShippingDocTrailerDriverSelectionFragment>()
        host.tap("Marcus Reyes", drivers.requireView())
        drivers.requireView().requireViewById<View>(R.id.save_button).performClick()
        // The tab only changes after the save, so the check polls rather than reading the text
        // once.
        host.waitFor { text(tab, R.id.driver_dropdown) == "Marcus Reyes" }

        tab.requireView().requireViewById<View>(R.id.truck_dropdown).performClick()
        val trucks = host.waitForFragment<ShippingDocTrailerDriverSelectionFragment>()
        host.tap("T-103", trucks.requireView())
        trucks.requireView().requireViewById<View>(R.id.save_button).performClick()
        host.waitFor { text(tab, R.id.truck_dropdown) == "T-103" }

        // The picks are stored by id: Marcus Reyes as usr_driver and T-103 as trk_103.
        val stored = host.load("ld_2029")
        assertEquals(listOf("usr_driver"), stored.drivers?.map { it.id })
        assertEquals("trk_103", stored.truck?.id)
    }

    @Test
    fun refusedAssignmentKeepsTheLoadAsItWas() {
        // a finalled load can no longer be assigned: the backend refuses, the tab keeps its driver
        val tab = openAssignments("ld_2027")
        // The test waits for the current driver to appear first, so the final check compares
        // against a value the tab had really shown.
        host.waitFor { text(tab, R.id.driver_dropdown) == "Marcus Reyes" }
        tab.requireView().requireViewById<View>(R.id.driver_dropdown).performClick()
        val drivers = host.waitForFragment<ShippingDocTrailerDriverSelectionFragment>()
        host.tap("Aisha Bello", drivers.requireView())
        drivers.requireView().requireViewById<View>(R.id.save_button).performClick()
        host.waitForFragment<LoadsDetailsBookedAssignmentFragment>()
        // The tab comes back before the refusal is handled, so the settle gives it time before the
        // test checks that nothing changed.
        host.settle(1_500)
        assertEquals("Marcus Reyes", text(tab, R.id.driver_dropdown))
        assertEquals(listOf("usr_driver"), host.load("ld_2027").drivers?.map { it.id })
    }

    @Test
    fun usxTrailerIsTypedTwiceThenAssigned() {
        val tab = openAssignments("ld_2020")
        tab.requireView().requireViewById<View>(R.id.trailer_dropdown).performClick()
        val pad = host.waitForFragment<AssignUsxTrailerFragment>()
        val root = pad.requireView()
        // The trailer number is entered twice. After each entry the test waits for the confirm
        // button to become enabled.
        repeat(2) {
            "880112".forEach { host.tap(it.toString(), root) }
            host.waitFor { root.requireViewById<View>(R.id.confirm_id_btn).isEnabled }
            root.requireViewById<View>(R.id.confirm_id_btn).performClick()
        }
        // startsWith allows for extra text after the number in the dropdown.
        host.waitFor { text(tab, R.id.trailer_dropdown).startsWith("USX-880112") }
        assertEquals("USX-880112", host.load("ld_2020").trailers?.first()?.trailerNumber)
    }
}
