package meltebex.com.meltebex2_0

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.FirebaseDatabase
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui_xt.loads.active.pagerfragments.BidsOffersFragment

/**
 * The admin's "Bids and Offers" page on the Loads tab, each time against a backend of the test's own (the
 * test's @After calls host.backToSharedBackend()); BidsJobTest and BookingJobTest start from it.
 */
class BidsAndOffersPage(private val host: AppHost) {
    lateinit var home: HomeActivity

    /** The admin starts the app and opens Loads, then the "Bids and Offers" page; its list. */
    fun open(): RecyclerView {
        host.resetApp()
        // Each open switches to a backend of its own; the test's @After switches back.
        host.ownBackend()
        home = host.startSignedIn("admin@prairieline.example", "Admin#2026")
        // The backend stamps the user's node when his bids change, as it does after every bid event.
        FirebaseDatabase.getInstance().getReference("users/usr_admin/bids").setValue(System.currentTimeMillis())
        host.tap(R.id.navigation_loads)
        host.waitFor { host.shown(R.id.loads_tabs) != null }
        val tabs = host.shown(R.id.loads_tabs) as TabLayout
        val title = App.instance.getString(R.string.bids_and_offers)
        // The tabs can be filled in after the layout is shown. Without this wait, first() below
        // would throw NoSuchElementException.
        host.waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)?.text.toString() == title } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == title }.select()
        // Waits until at least one seeded load is listed, so list() below is not null.
        host.waitFor { list()?.let { loads(it).isNotEmpty() } == true }
        return list()!!
    }

    private fun list(): RecyclerView? =
        host.fragments().firstOrNull { it is BidsOffersFragment }?.view?.findViewById(R.id.recycler)

    /** The seeded loads by the route their card shows (origin, destination), as a person picks them. */
    private val routes = mapOf(
        "ld_1001" to listOf("Chicago, IL", "Dallas, TX"), "ld_1002" to listOf("Joliet, IL", "Atlanta, GA"),
        "ld_1005" to listOf("Kansas City, MO", "Denver, CO"), "ld_1007" to listOf("Memphis, TN", "Nashville, TN"),
        "ld_1014" to listOf("Houston, TX", "New Orleans, LA"), "ld_1015" to listOf("Omaha, NE", "Chicago, IL"),
        "ld_1016" to listOf("Phoenix, AZ", "Las Vegas, NV"))

    /** The row showing the route of [loadId], if listed. */
    fun rowOf(list: RecyclerView, loadId: String): View? =
        host.rows(list).firstOrNull { host.texts(it).containsAll(routes.getValue(loadId)) }

    /** The seeded loads the list shows. */
    fun loads(list: RecyclerView): List<String> = routes.keys.filter { rowOf(list, it) != null }

    /** Opens the page, taps the row of [loadId] and waits for the bookable load's buttons. */
    fun openLoad(loadId: String) {
        val list = open()
        // open() waits for any seeded load; this waits for the requested one.
        host.waitFor { loadId in loads(list) }
        rowOf(list, loadId)!!.performClick()
        // A non-blank main button marks the bookable load's details as loaded.
        host.waitFor { (host.shown(R.id.main_button) as? TextView)?.text?.isNotBlank() == true }
    }
}
