/*
 * Drives the home screen's Load search tab as the admin: the nearby-loads welcome page, result
 * cards, the place picker dialog, filters, sort orders and a load's stops. The device position is
 * kept in lat and lon and fed through host.fix inside the waits, so the app gets it whenever it
 * asks; a test moves the device by changing these before openTab. Helpers find the tab's fragment
 * by its container tag and read results from LoadsSortFragment's sheet, and loadsShown maps the
 * shown prices back to the view model's loads so sort orders can be checked.
 */
package meltebex.com.meltebex2_0

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.ui.ContainerFragment
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.search.LoadFilterFragment
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.LocationDetailsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import meltebex.com.meltebex2_0.ui_xt.loads.search.sheetpages.LoadsSortFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The load board search tab near the device, the place picker, filters and sort orders, and a
 * load of the results opened with its stops.
 */
@RunWith(RobolectricTestRunner::class)
class LoadSearchJobTest {
    private val host = AppHost()
    /**
     * Set by openTab; tab(), search() and view() all go through it, so openTab must run before any
     * of them.
     */
    private lateinit var home: HomeActivity

    // where the device stands: Kansas City, MO, unless a test moves it
    private var lat = 39.0997
    private var lon = -94.5786

    @Before
    fun reset() = host.resetApp()

    /**
     * The container is tagged with ContainerFragment's class name plus the tab's menu id; the !!
     * fails if the tab has not been created yet.
     */
    private fun tab(): Fragment = home.supportFragmentManager.findFragmentByTag(
        "${ContainerFragment::class.java.name}.${R.id.navigation_load_search}")!!

    /**
     * single fails if the tab holds no search fragment, or more than one.
     */
    private fun search(): LoadsSearchFragment = tab().childFragmentManager.fragments.filterIsInstance<LoadsSearchFragment>().single()

    private fun view(id: Int): View = tab().requireView().requireViewById(id)

    /** The admin, signed in, opens the Load search tab with the device at (lat, lon). */
    private fun openTab() {
        host.grantLocation()
        home = host.startSignedIn("admin@prairieline.example", "Admin#2026")
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_load_search
        // The position is fed again on every poll, so a location request made at any moment gets
        // an answer; the wait ends when the "N loads near you" text appears, whatever N is.
        host.waitFor { host.fix(lat, lon); host.texts().any { it.matches(Regex("\\d+ loads near you")) } }
    }

    /** The place picker's rows after [typed] is typed into it (the picker asks for the device location first). */
    private fun typeInPicker(field: Int, typed: String): List<View> {
        view(field).performClick()
        // The picker asks for the device location before it shows, so the position is fed on each
        // poll until the dialog is showing.
        host.waitFor { host.fix(lat, lon); ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val edit = dialog.findViewById<EditText>(R.id.autocomplete_location_edit)!!
        edit.requestFocus()
        edit.setText(typed)
        host.settle(800)
        return host.rows(dialog.findViewById<RecyclerView>(R.id.suggestions)!!)
    }

    /** Picks [place] from what the picker offers for [typed]. */
    private fun pick(field: Int, typed: String, place: String) {
        typeInPicker(field, typed)
        val suggestions = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.suggestions)!!
        host.waitFor { host.rows(suggestions).any { place in host.texts(it) } }
        // The device's own row also shows a place name, for example "Kansas City, MO" next to the
        // current-location label, so it is excluded; without that, picking Kansas City would tap
        // the device row.
        host.rows(suggestions).first { place in host.texts(it) && host.text(R.string.current_location) !in host.texts(it) }.performClick()
        // The dialog closing marks the pick as taken.
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    /** The prices of the result cards, in the order shown, once the search has finished. */
    private fun resultPrices(): List<String> {
        val results = host.waitForFragment<LoadsSortFragment>()
        // The search counts as finished when the count text starts with a number and a space, as
        // in "3 loads", or when the no-loads view is visible.
        host.waitFor { results.binding.resultsCountText.text.matches(Regex("\\d+ .*")) || results.binding.noLoadsContainer.visibility == View.VISIBLE }
        host.settle(300)
        return host.rows(results.binding.bottomSheetRecycler).map { it.requireViewById<TextView>(R.id.price).text.toString() }
    }

    private fun loadsShown(): List<Load> {
        val loads = search().viewModel.searchedLoads.value!!
        // Formats each load's price the way a card shows it, e.g. 1790.0 becomes "$1,790"; single
        // fails if two loads share a price, so the card order turns into a load order.
        return resultPrices().map { price -> loads.single { "$" + "%,d".format(it.paymentDetails!!.price!!.toInt()) == price } }
    }

    @Test
    fun searchNearTheDeviceThenBetweenPickedPlacesAndAgainFromRecents() {
        openTab()
        assertTrue(host.text(R.string.loads_near_you_formatted, "3") in host.texts())
        view(R.id.loads_near_you).performClick()
        // Both sides are sorted, so only the set of prices is checked here, not their order.
        assertEquals(listOf("$1,250", "$1,790", "$1,875").sorted(), resultPrices().sorted())

        pick(R.id.origin_location_view, "Omaha", "Omaha, NE")
        assertEquals("Omaha, NE", (view(R.id.origin_location_view) as TextView).text.toString())
        // An origin alone still finds all three loads; adding Denver as the destination leaves two
        // of them.
        assertEquals(3, resultPrices().size)
        pick(R.id.destination_location_view, "Denv", "Denver, CO")
        assertEquals(listOf("$1,790", "$1,875"), resultPrices().sorted())

        // back to the welcome page: the search just made is offered again, and runs again when tapped
        search().binding.imageBack.performClick()
        host.waitFor { host.fix(lat, lon); tab().requireView().findViewById<RecyclerView>(R.id.recents_recycler)?.let { host.rows(it).isNotEmpty() } == true }
        val recents = view(R.id.recents_recycler) as RecyclerView
        val recent = host.rows(recents).first()
        // The recent row's labels keep two spaces after the comma, so the expected strings do too.
        assertEquals(listOf("Omaha,  NE", "Denver,  CO"), listOf(R.id.pickup_address, R.id.delivery_address).map { recent.requireViewById<TextView>(it).text.toString() })
        recent.performClick()
        assertEquals(listOf("$1,790", "$1,875"), resultPrices().sorted())
    }

    @Test
    fun searchThisAreaLooksTheMapCentreUpOffline() {
        openTab()
        val map = view(R.id.full_map_view) as MapView
        // the person drags the map to Chicago
        map.getMapboxMap().setCamera(CameraOptions.Builder().center(Point.fromLngLat(-87.64, 41.87)).zoom(8.0).build())
        // A down at (100,100) and an up at (300,300) ten ms later act as the drag that shows the
        // search-this-area button; the camera was already moved by setCamera.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300f, 300f, 0))
        assertEquals(View.VISIBLE, view(R.id.search_button).visibility)
        view(R.id.search_button).performClick()
        assertEquals("Chicago, IL", (view(R.id.origin_location_view) as TextView).text.toString())
        // the loads whose pickup is within 200 miles of Chicago, none of those near the device
        host.waitFor { search().viewModel.searchedLoads.value?.none { it.id == "ld_1018" } == true }
        val found = search().viewModel.searchedLoads.value!!
        // isNotEmpty stops all() from passing on an empty list; every result must have
        // deadHeadOriginMiles set, or the !! fails.
        assertTrue(found.isNotEmpty() && found.all { it.deadHeadOriginMiles!! <= 200 })
    }

    @Test
    fun pickerOffersTheServersPlacesForWhatIsTypedAndNoneForNothingOrUnknown() {
        openTab()
        val offered = typeInPicker(R.id.origin_location_view, "Minneap").map { host.texts(it) }
        // the device's place first, then the server's matches
        assertEquals(listOf("Kansas City, MO", host.text(R.string.current_location)), offered.first())
        // After dropping the device row, each remaining row must show exactly one text starting
        // with Minneapolis; size > 1 requires at least one server match.
        assertTrue(offered.drop(1).all { it.single().startsWith("Minneapolis") } && offered.size > 1)
        ShadowDialog.getLatestDialog().dismiss()
        // Both the empty string and a string with no match must leave only the device's row.
        for (typed in listOf("", "Qqxzv")) {
            assertEquals(listOf(listOf("Kansas City, MO", host.text(R.string.current_location))),
                typeInPicker(R.id.origin_location_view, typed).map { host.texts(it) })
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    @Test
    fun filtersNarrowTheResultsResetBringsThemBackAndEachSortOrdersTheCards() {
        openTab()
        pick(R.id.origin_location_view, "Kansas", "Kansas City, MO")
        assertEquals(3, resultPrices().size)

        view(R.id.filters_button).performClick()
        val filters = host.waitForFragment<LoadFilterFragment>()
        val equipment = filters.requireView().requireViewById<RecyclerView>(R.id.equipment_recycler)
        host.rows(equipment).first { "Reefer" in host.texts(it) }.performClick()
        // The filter screen's own count must reach 2 once Reefer is picked, read as "2 " followed
        // by the loads string, before the results are applied.
        host.waitFor { host.text(R.string.loads).let { loads -> "2 $loads" in host.texts(filters.requireView()) } }
        filters.requireView().requireViewById<View>(R.id.results_count_text).performClick()
        assertEquals(listOf("$1,790", "$1,875").sorted(), resultPrices().sorted())

        view(R.id.filters_button).performClick()
        host.waitForFragment<LoadFilterFragment>().requireView().requireViewById<View>(R.id.reset_filters).performClick()
        // Reset, then apply from a freshly looked-up filter screen, and all three loads come back.
        host.waitForFragment<LoadFilterFragment>().requireView().requireViewById<View>(R.id.results_count_text).performClick()
        assertEquals(3, resultPrices().size)

        // Each radio maps to the expected order, computed from the same loads; sortedBy is stable,
        // so ties keep their shown order, and nulls sort first when ascending and last when
        // descending.
        val orders = mapOf<Int, (List<Load>) -> List<Load>>(
            R.id.radio_price_high to { l -> l.sortedByDescending { it.paymentDetails?.price } },
            R.id.radio_rpm to { l -> l.sortedByDescending { it.ratePerMile } },
            R.id.radio_distance_short to { l -> l.sortedBy { it.distance } },
            R.id.radio_distance_long to { l -> l.sortedByDescending { it.distance } },
            R.id.radio_closest to { l -> l.sortedBy { it.deadHeadOriginMiles } })
        for ((radio, order) in orders) {
            host.waitForFragment<LoadsSortFragment>().binding.sortButton.performClick()
            host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(radio)!!.performClick()
            host.settle(300)
            val cards = loadsShown()
            // The radio's resource entry name is the assertion message, so a failure names the
            // sort order that broke.
            assertEquals(home.resources.getResourceEntryName(radio), order(cards).map { it.id }, cards.map { it.id })
        }
    }

    /** The admin taps the result card priced [price]. */
    private fun openLoad(price: String): BookableLoadFragment {
        // Starts from the welcome page's nearby-loads button, so only loads near the device can be
        // opened, e.g. the $980 load near Dallas in the hazmat test.
        view(R.id.loads_near_you).performClick()
        val results = view(R.id.bottom_sheet_recycler) as RecyclerView
        host.waitFor { host.rows(results).any { price in host.texts(it) } }
        host.rows(results).first { price in host.texts(it) }.performClick()
        val load = host.waitForFragment<BookableLoadFragment>()
        // Waits until the stop list has rows, because both tests tap a stop next.
        host.waitFor { host.rows(load.requireView().requireViewById(R.id.listLoadPoints)).isNotEmpty() }
        return load
    }

    @Test
    fun aResultOpensItsLoadAndAStopShowsItsCustomersAmenities() {
        openTab()
        val load = openLoad("$1,875")
        assertFalse(load.requireView().requireViewById<View>(R.id.warning_hazmat).visibility == View.VISIBLE)
        host.rows(load.requireView().requireViewById(R.id.listLoadPoints)).first { host.text(R.string.pickup) in host.texts(it) }.performClick()
        val stop = host.waitForFragment<LocationDetailsFragment>()
        host.waitFor { host.text(R.string.amenities) in host.texts(stop.requireView()) }
        val details = host.texts(stop.requireView())
        assertTrue(host.text(R.string.shipper_details) in details)
        // Heartland Steel: facilities, overnight parking and early pickup, no drop yard
        assertTrue(listOf(R.string.location_facilities, R.string.location_overnight_parking, R.string.early_pickup_available).all { host.text(it) in details })
        assertFalse(host.text(R.string.location_drop_yard) in details)
        // a load the carrier has not booked shows how to reach the customer, not its phone
        assertTrue(host.text(R.string.location_contact_info_message) in details && "(555) 010-2105" !in details)
    }

    @Test
    fun hazmatLoadWarnsAndAStopWithoutCustomerShowsNoContact() {
        lat = 32.7767; lon = -96.797 // Dallas
        openTab()
        val load = openLoad("$980")
        assertEquals(View.VISIBLE, load.requireView().requireViewById<View>(R.id.warning_hazmat).visibility)
        assertFalse(load.requireView().requireViewById<View>(R.id.bid_status_container).visibility == View.VISIBLE)
        load.requireView().requireViewById<View>(R.id.warning_hazmat).performClick()
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's texts are read from its window's decor view.
        assertTrue(host.text(R.string.xt_hazmat_capabilities_required_message) in host.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()
        host.rows(load.requireView().requireViewById(R.id.listLoadPoints)).first { host.text(R.string.dropoff) in host.texts(it) }.performClick()
        val stop = host.waitForFragment<LocationDetailsFragment>()
        val details = host.texts(stop.requireView())
        assertTrue(host.text(R.string.receiver_details) in details)
        // A receiver stop shows neither the contact block nor the amenities.
        assertFalse(host.text(R.string.location_contact_info) in details || host.text(R.string.amenities) in details)
    }
}
