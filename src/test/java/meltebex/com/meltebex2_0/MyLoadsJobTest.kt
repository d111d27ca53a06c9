/*
 * Drives the Loads and Fleet bottom tabs through ActiveLoadsFragment2, whose page tabs sit in a
 * TabLayout over a ViewPager2. Page lists are reached through the pager's inner RecyclerView. The
 * loads each page holds are read from the fragment's view model, either from a schedule tab or
 * from the Done page's paged results. Tests check which page tabs each role sees, then filter the
 * fleet schedule by status or by driver and the Done page by status, and reset the filters. signIn
 * must run before openTab, because it sets home.
 */
package meltebex.com.meltebex2_0

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.api.models.Mission
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment2
import meltebex.com.meltebex2_0.ui_xt.loads.active.FilterFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browse my loads and the fleet's loads page by page, filter them. */
@RunWith(RobolectricTestRunner::class)
class MyLoadsJobTest {
    private val host = AppHost()
    private lateinit var home: HomeActivity

    @Before
    fun reset() {
        host.resetApp()
    }


    private fun signIn(email: String, password: String) {
        host.signIn(email, password)
        home = host.waitForScreen(HomeActivity::class.java)
    }

    /** Taps a bottom tab and waits for its loads screen with its page tabs. */
    private fun openTab(id: Int): ActiveLoadsFragment2 {
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
        val loads = host.waitForTop<ActiveLoadsFragment2>()
        // The page tabs are filled in after the fragment shows, so lookups wait until at least one
        // exists.
        host.waitFor { tabs(loads).tabCount > 0 }
        return loads
    }

    private fun tabs(loads: ActiveLoadsFragment2) = loads.requireView().requireViewById<TabLayout>(R.id.loads_tabs)
    private fun tabTitles(loads: ActiveLoadsFragment2) = (0 until tabs(loads).tabCount).map { tabs(loads).getTabAt(it)!!.text.toString() }

    /** Selects the page tab titled [title] and returns that page's list. */
    private fun page(loads: ActiveLoadsFragment2, title: String): RecyclerView {
        // indexOf gives -1 for an unknown title, and getTabAt(-1) returns null, so the !! fails in
        // that case.
        val index = tabTitles(loads).indexOf(title)
        tabs(loads).getTabAt(index)!!.select()
        host.waitFor { loads.requireView().requireViewById<ViewPager2>(R.id.pager).currentItem == index }
        host.settle(300)
        val pager = loads.requireView().requireViewById<ViewPager2>(R.id.pager)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the page holder is
        // found by adapter position, which equals the tab index, and the !! fails if the page is
        // not bound yet.
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)!!
        return holder.itemView.requireViewById<RecyclerView>(R.id.recycler)
    }

    /** What a page's list shows: shimmer placeholders, load cards (pickup addresses), or neither. */
    private fun shimmering(list: RecyclerView) = (0 until list.adapter!!.itemCount).any { list.adapter!!.getItemViewType(it) == 0 }
    private fun cards(list: RecyclerView) = host.rows(list)
        .filter { it.isShown && it.findViewById<View?>(R.id.pickup_address) != null }

    /**
     * The cast fails if the tab for [type] is not a schedule tab; each Mission adds all its loads'
     * ids, other schedule entries are skipped, and a null schedule gives an empty set.
     */
    private fun scheduleIds(loads: ActiveLoadsFragment2, type: FilterType) =
        ((loads.viewModel.getTabForFilter(type) as LoadsViewModel.ScheduleLoadsTab).schedule.value.orEmpty())
            .filterIsInstance<Mission>().flatMap { m -> m.loads.map { it.id } }.toSet()

    @Test
    fun adminBrowsesMyLoadsAndTheFleetPages() {
        signIn("admin@prairieline.example", "Admin#2026")
        val mine = openTab(R.id.navigation_loads)
        // The admin's own loads include a bids-and-offers page, while the fleet below has an
        // unassigned page in that place.
        assertEquals(listOf(host.text(R.string.schedule), host.text(R.string.bids_and_offers), host.text(R.string.unresolved), host.text(R.string.done)), tabTitles(mine))
        val schedule = page(mine, host.text(R.string.schedule))
        host.waitFor { !shimmering(schedule) }
        // the admin drives none of the carrier's loads: three empty sections
        assertEquals(emptySet<String>(), scheduleIds(mine, FilterType.MySchedule))

        val fleet = openTab(R.id.navigation_fleet)
        assertEquals(listOf(host.text(R.string.schedule), host.text(R.string.unassigned), host.text(R.string.unresolved), host.text(R.string.done)), tabTitles(fleet))
        val fleetSchedule = page(fleet, host.text(R.string.schedule))
        host.waitFor { !shimmering(fleetSchedule) && cards(fleetSchedule).isNotEmpty() }
        // containsAll rather than equality, since other tests may have added loads to the fleet.
        assertTrue(scheduleIds(fleet, FilterType.FleetSchedule).containsAll(listOf("ld_2021", "ld_2022", "ld_2023", "ld_2024", "ld_2025")))
        val unassigned = page(fleet, host.text(R.string.unassigned))
        host.waitFor { cards(unassigned).isNotEmpty() }
        val done = page(fleet, host.text(R.string.done))
        host.waitFor { cards(done).isNotEmpty() }
    }

    @Test
    fun driverSeesOnlyHisLoadsAndOpensOne() {
        signIn("driver@prairieline.example", "Driver#2026")
        val mine = openTab(R.id.navigation_loads)
        // The driver gets only three pages, with no bids-and-offers page.
        assertEquals(listOf(host.text(R.string.schedule), host.text(R.string.unresolved), host.text(R.string.done)), tabTitles(mine))
        val schedule = page(mine, host.text(R.string.schedule))
        host.waitFor { cards(schedule).isNotEmpty() }
        // his seeded loads, and loads other tests gave him, but none of another driver's
        val his = (mine.viewModel.getTabForFilter(FilterType.MySchedule) as LoadsViewModel.ScheduleLoadsTab).schedule.value.orEmpty()
            .filterIsInstance<Mission>().flatMap { it.loads }
        assertTrue(his.map { it.id }.containsAll(listOf("ld_2021", "ld_2022", "ld_2024")))
        // Every load must list usr_driver among its drivers; a load with no drivers fails the
        // check.
        assertTrue(his.all { l -> l.drivers.orEmpty().any { it.id == "usr_driver" } })
        cards(schedule).first().performClick()
        host.waitForTop<LoadsDetailsBookedFragment>()
    }

    /** Opens the tab's filter screen with its Filters button. */
    private fun openFilters(loads: ActiveLoadsFragment2): FilterFragment {
        loads.requireView().requireViewById<View>(R.id.filters_button).performClick()
        val filters = host.waitForTop<FilterFragment>()
        // Waits for the status toggles, so callers can read their checked state straight away.
        host.waitFor { statusToggles(filters).isNotEmpty() }
        return filters
    }

    private fun statusToggles(filters: FilterFragment): List<android.widget.ToggleButton> {
        val list = filters.requireView().requireViewById<RecyclerView>(R.id.status_recycler)
        // The status rows are ToggleButtons themselves; rows of any other kind are dropped.
        return host.rows(list).filterIsInstance<android.widget.ToggleButton>()
    }

    /** The fleet schedule's loads with their statuses (other tests may have moved them on). */
    private fun scheduleLoads(loads: ActiveLoadsFragment2) =
        ((loads.viewModel.getTabForFilter(FilterType.FleetSchedule) as LoadsViewModel.ScheduleLoadsTab).schedule.value.orEmpty())
            .filterIsInstance<Mission>().flatMap { it.loads }

    @Test
    fun adminFiltersTheFleetScheduleByStatusAndResets() {
        signIn("admin@prairieline.example", "Admin#2026")
        val fleet = openTab(R.id.navigation_fleet)
        val schedule = page(fleet, host.text(R.string.schedule))
        host.waitFor { cards(schedule).isNotEmpty() && scheduleIds(fleet, FilterType.FleetSchedule).containsAll(listOf("ld_2021", "ld_2023")) }
        val all = scheduleIds(fleet, FilterType.FleetSchedule)
        // only the status of ld_2021 stays ticked
        val kept = scheduleLoads(fleet).first { it.id == "ld_2021" }.loadStatus!!
        val filters = openFilters(fleet)
        assertTrue(statusToggles(filters).all { it.isChecked })
        // Unticks each status the fleet-schedule filter offers except kept, one at a time with a
        // pause after each; they all start ticked, as asserted above.
        for (status in LoadsViewModel.LoadsFilters.getLoadStatusesFor(FilterType.FleetSchedule).filter { it != kept }) {
            statusToggles(filters).first { it.text == status.label }.performClick()
            host.settle(100)
        }
        filters.requireView().requireViewById<View>(R.id.results_count_text).performClick()
        host.waitForTop<ActiveLoadsFragment2>()
        // The wait ends when ld_2021 is still there and the id set differs from the unfiltered
        // one, i.e. the filter has been applied.
        host.waitFor { "ld_2021" in scheduleIds(fleet, FilterType.FleetSchedule) && scheduleIds(fleet, FilterType.FleetSchedule) != all }
        assertTrue(scheduleLoads(fleet).all { it.loadStatus == kept })
        assertTrue(cards(schedule).isNotEmpty())

        val again = openFilters(fleet)
        again.requireView().requireViewById<View>(R.id.reset_filters).performClick()
        // Reset re-ticks every toggle; after applying, the schedule must hold at least every id
        // seen before filtering.
        host.waitFor { statusToggles(again).all { it.isChecked } }
        again.requireView().requireViewById<View>(R.id.results_count_text).performClick()
        host.waitForTop<ActiveLoadsFragment2>()
        host.waitFor { scheduleIds(fleet, FilterType.FleetSchedule).containsAll(all) }
    }

    @Test
    fun adminFiltersTheFleetScheduleByDriver() {
        signIn("admin@prairieline.example", "Admin#2026")
        val fleet = openTab(R.id.navigation_fleet)
        val schedule = page(fleet, host.text(R.string.schedule))
        host.waitFor { scheduleIds(fleet, FilterType.FleetSchedule).containsAll(listOf("ld_2021", "ld_2023")) }
        val filters = openFilters(fleet)
        val drivers = filters.requireView().requireViewById<RecyclerView>(R.id.drivers_recycler)
        // A local function, so every call reads the rows afresh; it returns null until the named
        // driver's row exists.
        fun box() = host.rows(drivers).filterIsInstance<android.widget.CheckBox>()
            .firstOrNull { it.text == "Aisha Bello" }
        host.waitFor { box() != null }
        box()!!.performClick()
        filters.requireView().requireViewById<View>(R.id.results_count_text).performClick()
        host.waitForTop<ActiveLoadsFragment2>()
        // Ticking one driver narrows the schedule to that driver's loads: ld_2023 stays, ld_2021
        // goes, and every remaining load lists usr_lite among its drivers.
        host.waitFor { scheduleIds(fleet, FilterType.FleetSchedule).let { "ld_2023" in it && "ld_2021" !in it } }
        assertTrue(scheduleLoads(fleet).all { l -> l.drivers.orEmpty().any { it.id == "usr_lite" } })
        assertTrue(cards(schedule).isNotEmpty())
    }

    /** The loads the Done page holds (fetched page by page from the server with the page's filters). */
    private fun doneLoads(loads: ActiveLoadsFragment2): List<meltebex.com.meltebex2_0.api.models.Load> {
        // The second part of the pair holds the pages, read through size() and valueAt; with no
        // value yet, the result is an empty list.
        val pages = (loads.viewModel.getTabForFilter(FilterType.FleetPast) as LoadsViewModel.PastLoadsSearch).pagesLiveData.value?.second
            ?: return emptyList()
        return (0 until pages.size()).flatMap { pages.valueAt(it) }.flatMap { it.loads }
    }

    @Test
    fun adminFiltersTheFleetDonePageOnTheServer() {
        signIn("admin@prairieline.example", "Admin#2026")
        val fleet = openTab(R.id.navigation_fleet)
        page(fleet, host.text(R.string.done))
        host.waitFor { doneLoads(fleet).any { it.id == "ld_2026" } }
        val all = doneLoads(fleet).map { it.id }.toSet()
        // untick the status ld_2026 has: the page is fetched again without it
        val dropped = doneLoads(fleet).first { it.id == "ld_2026" }.loadStatus!!
        val filters = openFilters(fleet)
        // The Done page is fetched again as soon as the toggle changes, with no tap on the results
        // button, unlike the schedule filters.
        statusToggles(filters).first { it.text == dropped.label }.performClick()
        // isNotSearching makes sure no fetch is still running before the check below.
        host.waitFor { doneLoads(fleet).none { it.id == "ld_2026" } && fleetPast(fleet).isNotSearching() }
        assertTrue(doneLoads(fleet).none { it.loadStatus == dropped })
        filters.requireView().requireViewById<View>(R.id.reset_filters).performClick()
        // Reset alone, without applying, must bring back exactly the first set of ids.
        host.waitFor { doneLoads(fleet).map { it.id }.toSet() == all }
    }

    /**
     * The cast fails if the Done page's tab is not a PastLoadsSearch.
     */
    private fun fleetPast(loads: ActiveLoadsFragment2) = loads.viewModel.getTabForFilter(FilterType.FleetPast) as LoadsViewModel.PastLoadsSearch
}
