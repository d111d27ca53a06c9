package meltebex.com.meltebex2_0

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import dialog.HazmatDialog

/**
 * Book a load, or accept a broker's offer or counter-offer, from the bookable load the admin opens on
 * the Loads tab's "Bids and Offers" page, each against a fresh backend.
 */
@RunWith(RobolectricTestRunner::class)
class BookingJobTest {
    private val host = AppHost()
    private val page = BidsAndOffersPage(host)

    /**
     * Booking changes the load on the backend, so each test returns the host to the shared backend
     * afterwards.
     */
    @After
    fun backToSharedBackend() = host.backToSharedBackend()

    /**
     * This reads the load from the backend with a blocking call, not from what the screen shows.
     */
    private fun load(loadId: String) = AppApi.getLoadById2(loadId).blockingGet().data.getLoadsServiceLoadById

    /** Taps the main button and accepts the terms of the booking confirmation. */
    private fun bookWithTerms() {
        host.tap(R.id.main_button)
        val terms = host.waitForFragment<HazmatDialog>().requireView()
        // Confirm stays disabled until the terms checkbox is ticked.
        assertFalse(terms.requireViewById<View>(R.id.buttonConfirm).isEnabled)
        terms.requireViewById<CheckBox>(R.id.checkbox).performClick()
        // The tap is made inside the dialog's view, where the confirm button lives.
        host.tap(R.id.buttonConfirm, terms)
    }

    /** The load is booked for the admin's carrier, and the app shows it in the fleet tab. */
    private fun assertBookedAndShownInFleet(loadId: String) {
        // Booking completes asynchronously, so the test waits until the backend reports the load
        // as booked.
        host.waitFor { load(loadId).isBooked }
        assertEquals("car_prairie", load(loadId).carrier?.id)
        host.waitFor { page.home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId == R.id.navigation_fleet }
    }

    @Test
    fun bookItNowBooksTheLoadAndShowsItInTheFleetTab() {
        page.openLoad("ld_1002")
        assertEquals(host.text(R.string.book_it_now), (host.shown(R.id.main_button) as TextView).text.toString())
        bookWithTerms()
        assertBookedAndShownInFleet("ld_1002")
        assertEquals(2890.0, load("ld_1002").paymentDetails?.price)
    }

    @Test
    fun acceptingABrokerOfferBooksTheLoadAtTheOfferedPrice() {
        page.openLoad("ld_1005")
        assertEquals(host.text(R.string.accept_offer), (host.shown(R.id.main_button) as TextView).text.toString())
        val shown = (host.shown(R.id.offer_price) as TextView).text.toString()
        bookWithTerms()
        assertBookedAndShownInFleet("ld_1005")
        // booked at the price the screen showed
        assertEquals(shown, SnackbarHelper.createPriceString(load("ld_1005").paymentDetails?.price))
    }

    @Test
    fun acceptingACounterOfferBooksTheLoadAtTheCounterOfferPrice() {
        page.openLoad("ld_1014")
        assertEquals(host.text(R.string.accept_offer), (host.shown(R.id.main_button) as TextView).text.toString())
        bookWithTerms()
        assertBookedAndShownInFleet("ld_1014")
        // bookLoad would keep the load's own price (1100); acceptCounterOfferByIdAndBookLoad takes the counter-offer's
        assertEquals(1175.0, load("ld_1014").paymentDetails?.price)
    }
}
