package meltebex.com.meltebex2_0

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.firebase.database.FirebaseDatabase
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments.BidsOffersFragment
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
 * Jobs 18 (place or counter a bid), 19 (hold, cancel, decline, create lane from the "more" sheet) and 20 (the
 * Loads tab's "Bids and Offers" page), from the start through the Loads tab, each against a fresh backend.
 */
@RunWith(RobolectricTestRunner::class)
class BidsJobTest {
    private val host = AppHost()
    private var ownBackend: BackendServer? = null
    private lateinit var home: HomeActivity
    private fun text(id: Int, vararg args: Any) = App.instance.getString(id, *args)


    @After
    fun backToSharedBackend() {
        ownBackend?.let {
            System.setProperty("carrier.backend", AppHost.backend.baseUrl())
            it.stop()
        }
    }

    /** The admin starts the app and opens Loads, then the "Bids and Offers" page. */
    private fun bidsAndOffers(): RecyclerView {
        host.resetApp()
        ownBackend = BackendServer.start(0).also { System.setProperty("carrier.backend", it.baseUrl()) }
        host.waitOnline()
        UserSessionStore.getInstance().signInWithEmailAndPassword("admin@prairieline.example", "Admin#2026").blockingGet()
        host.start(SplashActivity::class.java)
        home = host.waitForScreen(HomeActivity::class.java)
        // The backend stamps the user's node when his bids change, as it does after every bid event.
        FirebaseDatabase.getInstance().getReference("users/usr_admin/bids").setValue(System.currentTimeMillis())
        tap(R.id.navigation_loads)
        host.waitFor { shown(R.id.loads_tabs) != null }
        val tabs = shown(R.id.loads_tabs) as TabLayout
        host.waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)?.text.toString() == text(R.string.bids_and_offers) } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == text(R.string.bids_and_offers) }.select()
        host.waitFor { page()?.let { rows(it).isNotEmpty() } == true }
        return page()!!
    }

    /** The shown list of the current page, laid out as on a phone screen. */
    private fun page(): RecyclerView? = fragments().firstOrNull { it is BidsOffersFragment }?.view
        ?.findViewById<RecyclerView>(R.id.recycler)?.also {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 20000)
        }

    /** The seeded loads by the route their card shows (origin, destination), as a person picks them. */
    private val routes = mapOf(
        "ld_1001" to listOf("Chicago, IL", "Dallas, TX"), "ld_1002" to listOf("Joliet, IL", "Atlanta, GA"),
        "ld_1005" to listOf("Kansas City, MO", "Denver, CO"), "ld_1007" to listOf("Memphis, TN", "Nashville, TN"),
        "ld_1014" to listOf("Houston, TX", "New Orleans, LA"), "ld_1015" to listOf("Omaha, NE", "Chicago, IL"),
        "ld_1016" to listOf("Phoenix, AZ", "Las Vegas, NV"))

    private fun textsOf(view: View): List<String> = shownAll(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** The row showing the route of [loadId], if listed. */
    private fun rowOf(list: RecyclerView, loadId: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { textsOf(it).containsAll(routes.getValue(loadId)) }

    /** The seeded loads the list shows. */
    private fun rows(list: RecyclerView): List<String> = routes.keys.filter { rowOf(list, it) != null }

    /** Opens the Bids and Offers page, taps the row of [loadId] and waits for the bookable load's buttons. */
    private fun openLoad(loadId: String) {
        val list = bidsAndOffers()
        host.waitFor { loadId in rows(list) }
        rowOf(list, loadId)!!.performClick()
        host.waitFor { (shown(R.id.main_button) as? TextView)?.text?.isNotBlank() == true }
    }

    private fun tap(id: Int, root: View = home.window.decorView) {
        host.waitFor { shown(id, root)?.isEnabled == true }
        shown(id, root)!!.performClick()
        host.settle(300)
    }

    private fun shown(id: Int, root: View = home.window.decorView): View? = shownAll(root).firstOrNull { it.id == id }

    private fun shownAll(root: View): List<View> {
        if (!root.isShown) return emptyList()
        val out = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) out += shownAll(root.getChildAt(i))
        return out
    }

    private fun fragments(fm: FragmentManager = home.supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    /** The view of the open dialog fragment of type [T], once it is showing. */
    private inline fun <reified T : DialogFragment> openDialog(): View {
        host.waitFor { fragments().any { it is T && it.dialog?.isShowing == true } }
        return fragments().first { it is T && it.dialog?.isShowing == true }.requireView()
    }

    /** The "more" sheet's action [id]. */
    private fun moreAction(id: Int) {
        tap(R.id.more_button)
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(id).performClick()
        host.settle(300)
    }

    private fun bid(loadId: String) = AppApi.getBidsByCarrierId2("car_prairie").blockingGet().data?.getBidsByCarrierId
        ?.firstOrNull { it.loadsServiceLoad?.id == loadId }

    /** Answers the confirmation (the ConfirmDialog) with [note] in its shown field, if it has one. */
    private fun confirm(note: String? = null) {
        val view = openDialog<ConfirmDialog>()
        note?.let { shownAll(view).filterIsInstance<EditText>().single().setText(it) }
        tap(R.id.primary_button, view)
    }

    /** Erases [erase] digits, types [digits] on the bid keypad and taps Place Bid. */
    private fun typeBid(digits: String, erase: Int = 0) {
        host.waitFor { fragments().any { it is BidPlacementFragment } && (shown(R.id.bid_total) as? TextView)?.text?.isNotBlank() == true }
        repeat(erase) { tap(R.id.backspace, shown(R.id.key_pad)!!) }
        for (d in digits) tap(resources(d), shown(R.id.key_pad)!!)
        tap(R.id.place_bid)
    }

    private fun resources(d: Char) = listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
        R.id.six, R.id.seven, R.id.eight, R.id.nine)[d - '0']

    /** Confirms the bid price, then accepts the terms of the booking confirmation. */
    private fun confirmBidAndTerms(notes: String?) {
        val bidDialog = openDialog<BidConfirmDialog>()
        notes?.let { bidDialog.requireViewById<EditText>(R.id.notes_edit).setText(it) }
        tap(R.id.confirm_bid, bidDialog)
        val terms = openDialog<HazmatDialog>()
        assertFalse(terms.requireViewById<View>(R.id.buttonConfirm).isEnabled)
        terms.requireViewById<CheckBox>(R.id.checkbox).performClick()
        tap(R.id.buttonConfirm, terms)
    }

    @Test
    fun bidsAndOffersPageListsOpenBidsAndOffersAndOpensTheLoad() {
        val list = bidsAndOffers()
        host.waitFor { rows(list).containsAll(listOf("ld_1005", "ld_1016", "ld_1014", "ld_1015", "ld_1002")) }
        // A bid the broker rejected (ld_1007) is not listed.
        assertFalse("ld_1007" in rows(list))
        rowOf(list, "ld_1014")!!.performClick()
        host.waitFor { (shown(R.id.main_button) as? TextView)?.text?.toString() == text(R.string.accept_offer) }
        assertTrue(text(R.string.counter_offer_received) in host.texts())
    }

    @Test
    fun counterBidLowersTheBidPriceWithNotes() {
        openLoad("ld_1002")
        assertEquals(text(R.string.xt_new_bid), (shown(R.id.secondary_button_text) as TextView).text.toString())
        tap(R.id.secondary_button)
        typeBid("3000")
        confirmBidAndTerms("Driver ready Monday")
        host.waitFor { bid("ld_1002")?.price == 3000.0 }
        assertEquals("Driver ready Monday", bid("ld_1002")?.notes)
    }

    @Test
    fun bidOutsideTheAllowedRangeIsRefusedWithItsReason() {
        openLoad("ld_1002")
        tap(R.id.secondary_button)
        typeBid("2800")
        host.waitFor { text(R.string.bid_price_must_be_more_than_load_price, SnackbarHelper.formatPrice(2890.0)) in host.texts() }
        typeBid("3150", erase = 4)
        host.waitFor { text(R.string.bid_must_be_less_than_last_bid, SnackbarHelper.formatPrice(3100.0)) in host.texts() }
        assertTrue(fragments().none { it is BidConfirmDialog })
        assertEquals(3100.0, bid("ld_1002")?.price)
    }

    @Test
    fun cancellingABidTakesItOffTheLoad() {
        openLoad("ld_1002")
        moreAction(R.id.cancel_bid_button)
        confirm()
        host.waitFor { bid("ld_1002") == null }
    }

    @Test
    fun decliningABrokerOfferRemovesItAndClosesTheLoad() {
        openLoad("ld_1005")
        assertEquals(text(R.string.accept_offer), (shown(R.id.main_button) as TextView).text.toString())
        moreAction(R.id.decline_offer_button)
        val decline = openDialog<DeclineOfferDialog>()
        assertFalse(decline.requireViewById<View>(R.id.submit).isEnabled)
        decline.requireViewById<CheckBox>(R.id.bad_price).performClick()
        tap(R.id.submit, decline)
        host.waitFor { shown(R.id.main_button) == null }
        val offers = AppApi.getLoadOffersByCarrierDot2("3141592", 1, 100).blockingGet().data.getLoadsBrokered?.result
        assertNull(offers?.firstOrNull { it.loadsServiceLoad?.id == "ld_1005" })
        assertTrue(offers!!.any { it.loadsServiceLoad?.id == "ld_1016" })
    }

    @Test
    fun createLaneOpensTheLaneFormForTheLoad() {
        openLoad("ld_1002")
        moreAction(R.id.create_lane_button)
        host.waitFor { fragments().any { it is LaneFormFragment && it.view != null } }
    }

    @Test
    fun holdingPriceOnACounterOfferedBidSetsItToPriceHold() {
        openLoad("ld_1014")
        moreAction(R.id.hold_bid_button)
        confirm("Driver confirms tomorrow")
        host.waitFor { bid("ld_1014")?.status == "price_hold" }
        assertEquals("Driver confirms tomorrow", bid("ld_1014")?.notes)
        // The backend stamps the user's bids node after the event; the screen shows the hold in the bid history.
        FirebaseDatabase.getInstance().getReference("users/usr_admin/bids").setValue(System.currentTimeMillis())
        host.waitFor { host.texts().containsAll(listOf(text(R.string.bid_held), "\"Driver confirms tomorrow\"")) }
    }

    @Test
    fun contactingTheRegionalManagerOpensTheDialerAndTheMail() {
        openLoad("ld_1002")
        moreAction(R.id.contact_broker_button)
        val contact = openDialog<RegionalManagerDialog>()
        tap(R.id.call_button, contact)
        host.waitFor { host.outside.isNotEmpty() }
        assertEquals(Intent.ACTION_DIAL, host.outside[0].action)
        assertEquals("tel:(555) 010-0142", host.outside[0].dataString)
        tap(R.id.email_button, contact)
        host.waitFor { host.outside.size == 2 }
        val mail = host.outside[1].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.endsWith("midwest.team@logisticsco.example"))
    }
}
