/*
 * Signs in through AppHost, opens booked loads by id with openBookedLoad, and reads what the
 * returned LoadsDetailsBookedFragment and its pager tabs show. shownTexts collects the visible
 * TextView strings of a fragment. detailsTab waits for the four tabs, selects index 2, and returns
 * the fragment that then appears. The tests cover the header fields, the retry error for another
 * carrier's load, the order line items, and a driver who sees no prices.
 */
package meltebex.com.meltebex2_0

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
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

/** Open a booked load (four tabs over the map) and read its Details tab. */
@RunWith(RobolectricTestRunner::class)
class BookedLoadJobTest {
    private val host = AppHost()

    @Before
    fun signIn() {
        host.resetApp()
        host.startSignedIn("admin@prairieline.example", "Admin#2026")
    }

    /**
     * Only views that AppHost reports as shown are read, so hidden price fields never count among
     * the texts.
     */
    private fun shownTexts(f: Fragment) = host.shownAll(f.requireView()).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun bookedLoadOpensWithStatusRateAndFourTabs() {
        val screen = host.openBookedLoad("ld_2021")
        val tabs = screen.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        // Polls until the rate reads $720 before checking the status and the tabs, so the header
        // is known to be filled in.
        host.waitFor { screen.requireView().requireViewById<TextView>(R.id.rate).text.toString() == "$720" }
        assertEquals("Assigned", screen.requireView().requireViewById<TextView>(R.id.load_status).text.toString())
        assertEquals(listOf("Assignments", "Journey", "Details", "Documents"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        host.waitFor { shownTexts(screen).containsAll(listOf("Marcus Reyes", "T-101", "PL-5301 - (Carrier Trailer)")) }
    }

    @Test
    fun loadOfAnotherCarrierShowsRetryError() {
        host.openBookedLoad("ld_2030")
        host.waitFor { "Something went wrong. Please try again." in host.texts() }
    }

    /** The booked load's Details tab, once the four tabs are there. */
    private fun detailsTab(screen: LoadsDetailsBookedFragment): LoadsDetailsBookedDetailsFragment {
        val tabs = screen.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        host.waitFor { tabs.tabCount == 4 }
        // Index 2 is the third tab, Details, in the order Assignments, Journey, Details, Documents
        // asserted in the first test.
        tabs.getTabAt(2)!!.select()
        return host.waitForFragment()
    }

    @Test
    fun detailsTabShowsOrderLineItemsOfUsxLoad() {
        val screen = host.openBookedLoad("ld_2026")
        val details = detailsTab(screen)
        host.waitFor { "Fuel Surcharge (Per Mile) (465 x $0.35)" in shownTexts(details) }
        val texts = shownTexts(details)
        assertTrue(texts.toString(), texts.containsAll(listOf("Linehaul (Flat)", "$1,390.00", "$162.75", "- $45.00", "$1,507.75", "ORD-2026", "Great Lakes Foods")))
    }

    @Test
    fun driverSeesNoRates() {
        // Resets again because @Before has already signed in as admin, and the driver account must
        // start from a fresh app.
        host.resetApp()
        host.startSignedIn("driver@prairieline.example", "Driver#2026")
        val screen = host.openBookedLoad("ld_2026")
        val details = detailsTab(screen)
        host.waitFor { "ORD-2026" in shownTexts(details) }
        assertFalse(screen.requireView().requireViewById<View>(R.id.rate).isShown)
        // A text starting with $ or - $ would be a charge or a deduction, like those in the
        // admin's Details tab.
        assertFalse(shownTexts(details).any { it.startsWith("$") || it.startsWith("- $") })
    }
}
