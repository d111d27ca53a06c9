package meltebex.com.meltebex2_0

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.firebase.database.FirebaseDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments.BidsOffersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import dialog.HazmatDialog

/**
 * Job 17: book a load, or accept a broker's offer or counter-offer, from the bookable load the admin opens on
 * the Loads tab's "Bids and Offers" page, each against a fresh backend.
 */
@RunWith(RobolectricTestRunner::class)
class BookingJobTest {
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

    private fun load(loadId: String) = AppApi.getLoadById2(loadId).blockingGet().data.getLoadsServiceLoadById

    /** Taps the main button and accepts the terms of the booking confirmation. */
    private fun bookWithTerms() {
        tap(R.id.main_button)
        val terms = openDialog<HazmatDialog>()
        assertFalse(terms.requireViewById<View>(R.id.buttonConfirm).isEnabled)
        terms.requireViewById<CheckBox>(R.id.checkbox).performClick()
        tap(R.id.buttonConfirm, terms)
    }

    /** The load is booked for the admin's carrier, and the app shows it in the fleet tab. */
    private fun assertBookedAndShownInFleet(loadId: String) {
        host.waitFor { load(loadId).isBooked }
        assertEquals("car_prairie", load(loadId).carrier?.id)
        host.waitFor { home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId == R.id.navigation_fleet }
    }

    @Test
    fun bookItNowBooksTheLoadAndShowsItInTheFleetTab() {
        openLoad("ld_1002")
        assertEquals(text(R.string.book_it_now), (shown(R.id.main_button) as TextView).text.toString())
        bookWithTerms()
        assertBookedAndShownInFleet("ld_1002")
        assertEquals(2890.0, load("ld_1002").paymentDetails?.price)
    }

    @Test
    fun acceptingABrokerOfferBooksTheLoadAtTheOfferedPrice() {
        openLoad("ld_1005")
        assertEquals(text(R.string.accept_offer), (shown(R.id.main_button) as TextView).text.toString())
        bookWithTerms()
        assertBookedAndShownInFleet("ld_1005")
        assertEquals(1950.0, load("ld_1005").paymentDetails?.price)
    }

    @Test
    fun acceptingACounterOfferBooksTheLoadAtTheCounterOfferPrice() {
        openLoad("ld_1014")
        assertEquals(text(R.string.accept_offer), (shown(R.id.main_button) as TextView).text.toString())
        bookWithTerms()
        assertBookedAndShownInFleet("ld_1014")
        // bookLoad would keep the load's own price (1100); acceptCounterOfferByIdAndBookLoad takes the counter-offer's
        assertEquals(1175.0, load("ld_1014").paymentDetails?.price)
    }
}
