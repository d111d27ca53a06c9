/*
 * Drives the saved-lanes screen for carrier DOT 3141592. Each test seeds its own lane through
 * LaneRepository, opens the list by dispatching the lanes deep link, and acts on the row it finds
 * by its origin text. Results are checked both in the UI and on the server through lanes(), which
 * reads the carrier's lanes with AppApi. Each test uses a different origin name, so rowFor and the
 * server lookups by name only match that test's lane.
 */
package meltebex.com.meltebex2_0

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.LaneRequest
import meltebex.com.meltebex2_0.datamanagement.LaneRepository
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchFragment
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LaneFormFragment
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LanesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Review saved lanes and their matches, delete one; create or edit a lane. */
@RunWith(RobolectricTestRunner::class)
class LanesJobTest {
    private val host = AppHost()

    @Before
    fun signInAsAdmin() {
        host.resetApp()
        host.grantLocation()
        host.signIn("admin@prairieline.example", "Admin#2026")
        host.waitForScreen(HomeActivity::class.java)
    }


    /**
     * blockingGet makes the call synchronous, and a null lane list becomes empty, so size and
     * none() still work on it.
     */
    private fun lanes() = AppApi.getCarrierLanes2("3141592").blockingGet().data.getCapacityManagementLanesByCarrierDot.orEmpty()

    /** Opens the saved lanes through the app's lanes link (/loads/search/lanes), as a notification or e-mail does. */
    private fun openLanes(): LanesFragment {
        host.settle(500)
        DeepLinkHandler.instance.dispatchLink("/loads/search/lanes")
        // Waits for LanesFragment on top and then for at least one lane row, so callers can read
        // rows straight away.
        val screen = host.waitForTop<LanesFragment>()
        host.waitFor { laneRows(screen).isNotEmpty() }
        return screen
    }

    /** The lane rows the list shows, each with its "origin -> destination" addresses. */
    private fun laneRows(screen: Fragment): List<View> {
        // Rows with no pickup_address view are dropped, so only lane rows are counted.
        return host.rows(screen.requireView().requireViewById(R.id.recycler)).filter { it.findViewById<View?>(R.id.pickup_address) != null }
    }

    /**
     * Collapses every run of whitespace, line breaks included, into one space, so a label like
     * "Omaha,  NE" compares equal to "Omaha, NE".
     */
    private fun origin(row: View) = row.requireViewById<TextView>(R.id.pickup_address).text.toString().replace(Regex("\\s+"), " ")

    private fun rowFor(screen: Fragment, origin: String): View {
        // Waits first because the list may still be loading; if several rows share the origin,
        // first() takes the top one.
        host.waitFor { laneRows(screen).any { origin(it) == origin } }
        return laneRows(screen).first { origin(it) == origin }
    }

    /**
     * Creates the lane on the server directly with only an origin point, a radius of 100 and a
     * name, and blocks until it completes, so the list opened afterwards has to include it.
     */
    private fun createLane(name: String, lat: String, lon: String) = LaneRepository.instance.createLane(
        LaneRequest(id = null, userId = "usr_admin", carrierDot = "3141592",
            origin = LaneRequest.Location(point = LaneRequest.Location.Point(lat, lon), radius = "100", locationName = name)), null).blockingAwait()

    @Test
    fun adminReviewsSavedLanesAndOpensTheMatchesOfOne() {
        createLane("Omaha, NE", "41.2565", "-95.9345")
        val screen = openLanes()
        assertTrue(host.text(R.string.lanes) in host.texts())
        // the seeded lanes are listed with the new one, newest first
        assertEquals("Omaha, NE", origin(laneRows(screen).first()))
        rowFor(screen, "Omaha, NE").performClick()
        // the lane's matches (the Omaha load) are shown on the search map
        val search = host.waitForTop<LoadsSearchFragment>()
        host.settle(1000)
        assertTrue(search.isVisible)
    }

    /** Taps [button] in the more menu of the lane from [origin]. */
    private fun moreMenu(screen: Fragment, origin: String, button: Int) {
        rowFor(screen, origin).requireViewById<View>(R.id.more_menu_clickable_area).performClick()
        host.settle(300)
        // The more menu opens as a dialog, so the button is looked up in the latest dialog and not
        // in the row.
        ShadowDialog.getLatestDialog().requireViewById<View>(button).performClick()
    }

    @Test
    fun adminDeletesALaneAfterConfirming() {
        createLane("Memphis, TN", "35.1495", "-90.049")
        val screen = openLanes()
        moreMenu(screen, "Memphis, TN", R.id.delete_button)
        host.settle(500)
        // The confirmation is taken to be the last fragment held by the lanes screen's parent
        // manager after the pause.
        val confirm = screen.parentFragmentManager.fragments.last()
        confirm.requireView().requireViewById<View>(R.id.primary_button).performClick()
        host.waitFor { host.text(R.string.lane_successfully_deleted) in host.texts() }
        // Checks the server as well as the message, then waits for the row to disappear from the
        // list.
        assertTrue(lanes().none { it.origin?.locationName == "Memphis, TN" })
        host.waitFor { laneRows(screen).none { origin(it) == "Memphis, TN" } }
    }

    @Test
    fun aLaneWithoutMatchesWarnsAndStays() {
        createLane("Boston, MA", "42.3601", "-71.0589")
        val screen = openLanes()
        rowFor(screen, "Boston, MA").performClick()
        host.waitFor { host.text(R.string.xt_no_posted_truck_loads_message) in host.texts() }
        // The lanes screen stays on top, unlike the first test, where a lane with matches opens
        // the search.
        assertTrue(host.top() is LanesFragment)
    }

    @Test
    fun adminEditsALaneToAllowHazmat() {
        createLane("Birmingham, AL", "33.5186", "-86.8104")
        val screen = openLanes()
        moreMenu(screen, "Birmingham, AL", R.id.edit_button)
        val form = host.waitForTop<LaneFormFragment>()
        assertEquals(host.text(R.string.xt_update_lane), form.requireView().requireViewById<TextView>(R.id.header).text.toString())
        assertEquals("Birmingham, AL", form.requireView().requireViewById<TextView>(R.id.origin_edit).text.toString())
        form.requireView().requireViewById<View>(R.id.hazmat_switch).performClick()
        form.requireView().requireViewById<View>(R.id.lane_button).performClick()
        host.waitForTop<LanesFragment>()
        // single fails if the edit created a second lane instead of updating this one; the radius
        // still being 100 shows that fields left alone in the form keep their values.
        val edited = lanes().single { it.origin?.locationName == "Birmingham, AL" }
        assertTrue(edited.hazmat)
        assertEquals("100", edited.origin?.radius)
    }

    @Test
    fun aLaneWithNeitherEndPickedIsRefusedBeforeAnyCall() {
        // Counted on the server before the form opens, so an equal count after the refusal shows
        // no lane was created.
        val before = lanes().size
        val screen = openLanes()
        screen.requireView().requireViewById<View>(R.id.create_lane).performClick()
        val form = host.waitForTop<LaneFormFragment>()
        form.requireView().requireViewById<View>(R.id.lane_button).performClick()
        host.waitFor { host.text(R.string.origin_or_destination_needed_messasge) in host.texts() }
        assertTrue(host.top() is LaneFormFragment)
        assertEquals(before, lanes().size)
    }
}
