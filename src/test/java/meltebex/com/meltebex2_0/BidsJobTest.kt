/*
 * Places, counters, cancels, holds and declines bids on loads opened through BidsAndOffersPage.
 * That page resets the app, switches to a backend of the test's own and signs in as the admin, and
 * the @After switches back. The private helpers follow the screens in order: moreAction opens the
 * "more" sheet and clicks one of its actions, typeBid presses the bid keypad, and
 * confirmBidAndTerms gets through the bid confirmation and then the terms dialog. Results are read
 * straight from the backend with blocking AppApi calls for carrier car_prairie, or from the
 * screen's texts and host.outside.
 */
package meltebex.com.meltebex2_0

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BidPlacementFragment
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LaneFormFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import app.ui.dialog.ConfirmDialog
import dialog.BidConfirmDialog
import dialog.HazmatDialog
import dialog.RegionalManagerDialog
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import modals.DeclineOfferDialog

/**
 * Place or counter a bid; hold, cancel, decline, create lane from the "more" sheet; the Loads tab's "Bids and
 * Offers" page; from the start through the Loads tab, each against a fresh backend.
 */
@RunWith(RobolectricTestRunner::class)
class BidsJobTest {
    private val host = AppHost()
    /**
     * The page is built on the same host, so both drive one running app.
     */
    private val page = BidsAndOffersPage(host)

    @After
    fun backToSharedBackend() = host.backToSharedBackend()

    /** The "more" sheet's action [id]. */
    private fun moreAction(id: Int) {
        host.tap(R.id.more_button)
        // getLatestDialog returns the most recent dialog Robolectric has seen. The test waits
        // until the sheet is showing before it looks up the action inside it.
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(id).performClick()
        host.settle(300)
    }

    /**
     * Returns the carrier's bid on loadId, or null when there is none. The cancel test waits for
     * that null.
     */
    private fun bid(loadId: String) = AppApi.getBidsByCarrierId2("car_prairie").blockingGet().data?.getBidsByCarrierId
        ?.firstOrNull { it.loadsServiceLoad?.id == loadId }

    /** Answers the confirmation (the ConfirmDialog) with [note] in its shown field, if it has one. */
    private fun confirm(note: String? = null) {
        val view = host.waitForFragment<ConfirmDialog>().requireView()
        // single() fails unless the confirmation shows exactly one text field. With no note the
        // field is left alone.
        note?.let { host.shownAll(view).filterIsInstance<EditText>().single().setText(it) }
        host.tap(R.id.primary_button, view)
    }

    /** Erases [erase] digits, types [digits] on the bid keypad and taps Place Bid. */
    private fun typeBid(digits: String, erase: Int = 0) {
        // Waits for both the fragment and a non-blank total, so the keys are pressed only once the
        // amount is on screen.
        host.waitFor { host.fragments().any { it is BidPlacementFragment } && (host.shown(R.id.bid_total) as? TextView)?.text?.isNotBlank() == true }
        // Backspaces come before the digits. The keypad is looked up again for every tap.
        repeat(erase) { host.tap(R.id.backspace, host.shown(R.id.key_pad)!!) }
        for (d in digits) host.tap(resources(d), host.shown(R.id.key_pad)!!)
        host.tap(R.id.place_bid)
    }

    /**
     * Maps a digit character to its key by its offset from '0': for example '3' - '0' = 3, which
     * gives R.id.three.
     */
    private fun resources(d: Char) = listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
        R.id.six, R.id.seven, R.id.eight, R.id.nine)[d - '0']

    /** Confirms the bid price, then accepts the terms of the booking confirmation. */
    private fun confirmBidAndTerms(notes: String?) {
        val bidDialog = host.waitForFragment<BidConfirmDialog>().requireView()
        notes?.let { bidDialog.requireViewById<EditText>(R.id.notes_edit).setText(it) }
        host.tap(R.id.confirm_bid, bidDialog)
        val terms = host.waitForFragment<HazmatDialog>().requireView()
        // The terms cannot be confirmed before their checkbox is ticked, and the test checks this
        // before it ticks the box.
        assertFalse(terms.requireViewById<View>(R.id.buttonConfirm).isEnabled)
        terms.requireViewById<CheckBox>(R.id.checkbox).performClick()
        host.tap(R.id.buttonConfirm, terms)
    }

    @Test
    fun bidsAndOffersPageListsOpenBidsAndOffersAndOpensTheLoad() {
        val list = page.open()
        // ld_1001 is not among the loads that must be listed.
        host.waitFor { page.loads(list).containsAll(listOf("ld_1005", "ld_1016", "ld_1014", "ld_1015", "ld_1002")) }
        // A bid the broker rejected (ld_1007) is not listed.
        assertFalse("ld_1007" in page.loads(list))
        page.rowOf(list, "ld_1014")!!.performClick()
        // ld_1014 carries a counter-offer, so its main button should read Accept Offer.
        host.waitFor { (host.shown(R.id.main_button) as? TextView)?.text?.toString() == host.text(R.string.accept_offer) }
        assertTrue(host.text(R.string.counter_offer_received) in host.texts())
    }

    @Test
    fun counterBidLowersTheBidPriceWithNotes() {
        page.openLoad("ld_1002")
        assertEquals(host.text(R.string.xt_new_bid), (host.shown(R.id.secondary_button_text) as TextView).text.toString())
        host.tap(R.id.secondary_button)
        typeBid("3000")
        confirmBidAndTerms("Driver ready Monday")
        host.waitFor { bid("ld_1002")?.price == 3000.0 }
        assertEquals("Driver ready Monday", bid("ld_1002")?.notes)
    }

    @Test
    fun backspaceOnThePrefilledBidStartsANewAmount() {
        page.openLoad("ld_1002")
        host.tap(R.id.secondary_button)
        // One backspace on the amount already shown must start a new amount. The stored price must
        // then be 3000, not those digits with 3000 added after them.
        typeBid("3000", erase = 1)
        confirmBidAndTerms(null)
        host.waitFor { bid("ld_1002")?.price == 3000.0 }
    }

    @Test
    fun bidOutsideTheAllowedRangeIsRefusedWithItsReason() {
        page.openLoad("ld_1002")
        host.tap(R.id.secondary_button)
        typeBid("2800")
        // 2800 is under the minimum, and the message names 2890 formatted by
        // SnackbarHelper.formatPrice.
        host.waitFor { host.text(R.string.bid_price_must_be_more_than_load_price, SnackbarHelper.formatPrice(2890.0)) in host.texts() }
        // The four backspaces clear 2800. Then 3150 goes above the last bid of 3100.
        typeBid("3150", erase = 4)
        host.waitFor { host.text(R.string.bid_must_be_less_than_last_bid, SnackbarHelper.formatPrice(3100.0)) in host.texts() }
        // Neither refusal got as far as the confirmation dialog, and the stored price stayed at
        // 3100.
        assertTrue(host.fragments().none { it is BidConfirmDialog })
        assertEquals(3100.0, bid("ld_1002")?.price)
    }

    @Test
    fun cancellingABidTakesItOffTheLoad() {
        page.openLoad("ld_1002")
        moreAction(R.id.cancel_bid_button)
        confirm()
        host.waitFor { bid("ld_1002") == null }
    }

    @Test
    fun decliningABrokerOfferRemovesItAndClosesTheLoad() {
        page.openLoad("ld_1005")
        assertEquals(host.text(R.string.accept_offer), (host.shown(R.id.main_button) as TextView).text.toString())
        moreAction(R.id.decline_offer_button)
        val decline = host.waitForFragment<DeclineOfferDialog>().requireView()
        // Submit stays disabled until a reason is checked.
        assertFalse(decline.requireViewById<View>(R.id.submit).isEnabled)
        decline.requireViewById<CheckBox>(R.id.bad_price).performClick()
        host.tap(R.id.submit, decline)
        // The load's main button goes away once the offer is declined.
        host.waitFor { host.shown(R.id.main_button) == null }
        val offers = AppApi.getLoadOffersByCarrierDot2("3141592", 1, 100).blockingGet().data.getLoadsBrokered?.result
        assertNull(offers?.firstOrNull { it.loadsServiceLoad?.id == "ld_1005" })
        // ld_1016 is still offered, so the decline removed only the offer it was made on.
        assertTrue(offers!!.any { it.loadsServiceLoad?.id == "ld_1016" })
    }

    @Test
    fun createLaneOpensTheLaneFormForTheLoad() {
        page.openLoad("ld_1002")
        moreAction(R.id.create_lane_button)
        host.waitForFragment<LaneFormFragment>()
    }

    @Test
    fun holdingPriceOnACounterOfferedBidSetsItToPriceHold() {
        page.openLoad("ld_1014")
        moreAction(R.id.hold_bid_button)
        confirm("Driver confirms tomorrow")
        host.waitFor { bid("ld_1014")?.status == "price_hold" }
        assertEquals("Driver confirms tomorrow", bid("ld_1014")?.notes)
        // The backend stamps the user's bids node after the event; the screen shows the hold in the bid history.
        FirebaseDatabase.getInstance().getReference("users/usr_admin/bids").setValue(System.currentTimeMillis())
        // The note shows in the bid history inside quotes.
        host.waitFor { host.texts().containsAll(listOf(host.text(R.string.bid_held), "\"Driver confirms tomorrow\"")) }
        // The hold rejects the counter-offer: the load reads "Bid Held" and offers no Accept Offer.
        host.waitFor { (host.shown(R.id.button_action_header) as TextView).text.toString() == host.text(R.string.bid_held) }
        assertFalse(host.text(R.string.accept_offer) in host.texts())
    }

    @Test
    fun contactingTheRegionalManagerOpensTheDialerAndTheMail() {
        page.openLoad("ld_1002")
        moreAction(R.id.contact_broker_button)
        val contact = host.waitForFragment<RegionalManagerDialog>().requireView()
        host.tap(R.id.call_button, contact)
        // host.outside collects the intents the app sent outside itself, in the order they were
        // sent.
        host.waitFor { host.outside.isNotEmpty() }
        assertEquals(Intent.ACTION_DIAL, host.outside[0].action)
        assertEquals("tel:(555) 010-0142", host.outside[0].dataString)
        host.tap(R.id.email_button, contact)
        host.waitFor { host.outside.size == 2 }
        // The mail intent travels inside the second intent's EXTRA_INTENT, so its action and
        // address are read from there.
        val mail = host.outside[1].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.endsWith("midwest.team@logisticsco.example"))
    }
}
