/*
 * Checks that choosing an app on a Journey stop's navigation sheet starts navigation to that stop.
 * Each test signs in, opens a booked load's Journey tab, taps a stop's label, picks an app, and
 * reads the intent the host recorded in its outside list. The second test runs on its own seeded
 * backend, so the @After hook must point the app back at the shared one.
 */
package meltebex.com.meltebex2_0

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The Journey tab's navigation choice for a stop starts navigation to that stop. */
@RunWith(RobolectricTestRunner::class)
class JourneyNavigationJobTest {
    private val host = AppHost()

    @Before
    fun reset() = host.resetApp()

    @After
    fun backToSharedBackend() = host.backToSharedBackend()

    /** Taps the stop's label, then [app] on the navigation sheet; returns the intent the app started. */
    private fun navigate(stops: RecyclerView, index: Int, app: Int): Intent {
        stops.getChildAt(index).requireViewById<View>(R.id.label).performClick()
        val title = host.text(R.string.navigation_options)
        host.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && host.shown(title, it.window!!.decorView) != null } == true }
        val sheet = ShadowDialog.getLatestDialog()
        // Counting the outside intents before the tap lets the next wait react only to the intent
        // this tap sends. Intents from earlier navigations in the same test stay in the list.
        val before = host.outside.size
        host.sheetOption(host.text(app), sheet.window!!.decorView).performClick()
        host.waitFor { host.outside.size > before }
        // The sheet must close first: otherwise the next navigate call's wait would find this
        // dialog still showing and act on the old sheet.
        host.waitFor { !sheet.isShowing }
        return host.outside.last()
    }

    @Test
    fun googleMapsNavigatesToTheDropOffAndWazeToThePickup() {
        host.startSignedIn("admin@prairieline.example", "Admin#2026")
        // ld_2021: Nashville (700 Murfreesboro Pike) -> Birmingham, AL
        val stops = host.openJourney("ld_2021")
        // Row 1 is the drop-off and row 0 the pickup, as the asserted addresses show.
        val maps = navigate(stops, 1, R.string.google_maps)
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("google.navigation:q=Birmingham+AL", maps.data.toString())

        val waze = navigate(stops, 0, R.string.waze)
        assertEquals("https://waze.com/ul?q=700+Murfreesboro+Pike+Nashville+TN+37210&navigate=yes", waze.data.toString())
    }

    @Test
    fun aSuiteNumberStaysInTheAddressNavigatedTo() {
        // ld_2021's pickup in a suite, on a backend of this test's own
        host.ownBackend { seed ->
            seed.getAsJsonArray("loads").map { it.asJsonObject }.first { it["id"].asString == "ld_2021" }.getAsJsonArray("locations")[0]
                .asJsonObject.addProperty("address", "700 Murfreesboro Pike Suite #4, Nashville, TN 37210")
        }
        host.startSignedIn("admin@prairieline.example", "Admin#2026")

        val waze = navigate(host.openJourney("ld_2021"), 0, R.string.waze)
        // The decoded q parameter drops the commas but keeps the suite and its '#'.
        assertEquals("700 Murfreesboro Pike Suite #4 Nashville TN 37210", waze.data!!.getQueryParameter("q"))
        assertEquals("yes", waze.data!!.getQueryParameter("navigate"))
    }
}
