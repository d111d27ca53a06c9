/*
 * Drives the Journey tab of booked loads through the UI and checks each step against the backend
 * with host.load. The first test checks in from the sheet's secondary button, then checks out from
 * the first stop's row, and asserts the load status goes from atShipper to pickedUp in that order.
 * The second test taps check-in on a load without a driver and expects a refusal message, with the
 * first stop's arrival still unset. Each test starts from resetApp and a signed-in admin.
 */
package meltebex.com.meltebex2_0

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.LoadStatus
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Journey tab's stops: navigate to a stop, check in and check out. */
@RunWith(RobolectricTestRunner::class)
class JourneyJobTest {
    private val host = AppHost()

    @Before
    fun signIn() {
        host.resetApp()
        host.startSignedIn("admin@prairieline.example", "Admin#2026")
    }


    /**
     * Looks up a view inside the RecyclerView's attached child at [index], so it only reaches rows
     * that are currently laid out; index 0 is the first stop.
     */
    private fun row(stops: RecyclerView, index: Int, id: Int) = stops.getChildAt(index).requireViewById<View>(id)

    @Test
    fun checkInFromTheSheetButtonThenCheckOutOnTheStop() {
        val stops = host.openJourney("ld_2022")
        val screen = host.waitForFragment<LoadsDetailsBookedFragment>().requireView()
        val checkIn = screen.requireViewById<TextView>(R.id.secondary_button)
        // The label only turns from "Check In" to "Check Out" after the arrival is recorded, so
        // these waits tie the button to the server state.
        host.waitFor { checkIn.text.toString() == "Check In" }
        checkIn.performClick()
        host.confirm()
        host.waitFor { host.load("ld_2022").locations[0].carrierArrival != null }
        assertEquals(LoadStatus.atShipper, host.load("ld_2022").loadStatus)
        host.waitFor { row(stops, 0, R.id.entrance_date).isShown && checkIn.text.toString() == "Check Out" }

        row(stops, 0, R.id.exit_button).performClick()
        host.confirm()
        host.waitFor { host.load("ld_2022").locations[0].carrierDeparture != null }
        assertEquals(LoadStatus.pickedUp, host.load("ld_2022").loadStatus)
        host.waitFor { row(stops, 0, R.id.exit_date).isShown }
    }

    @Test
    fun checkInWithoutDriverIsRefusedBeforeAnyCall() {
        val stops = host.openJourney("ld_2020")
        row(stops, 0, R.id.enter_button).performClick()
        host.waitFor { "A driver must be assigned before the load can be picked up." in host.texts() }
        // A null arrival on the first stop shows the refusal came before any check-in reached the
        // backend.
        assertNull(host.load("ld_2020").locations[0].carrierArrival)
    }
}
