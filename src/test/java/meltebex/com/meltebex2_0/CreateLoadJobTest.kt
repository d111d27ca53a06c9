/*
 * Signs in as an admin, opens the create-load form through DeepLinkHandler, and fills it the way a
 * user would: stops through the place picker and appointment dialogs, driver, truck and trailer
 * through the selection screen, and price and equipment directly on the form. The helpers wait
 * through AppHost for each screen or dialog to be showing before they touch it. Results are
 * checked against the backend through AppApi and LoadRepository as well as on screen. navigations
 * must subscribe before a save so it records the loads-tab navigation that follows. fleetLoadCount
 * reads the carrier's total loads, so a rejected save can be shown to add none.
 */
package meltebex.com.meltebex2_0

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.createedit.LoadsCreateEditFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection.ShippingDocTrailerDriverSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Create a carrier-owned load; pick its driver, truck or trailer, or add a trailer. */
@RunWith(RobolectricTestRunner::class)
class CreateLoadJobTest {
    private val host = AppHost()
    private lateinit var home: HomeActivity

    @Before
    fun signInAsAdmin() {
        host.resetApp()
        host.signIn("admin@prairieline.example", "Admin#2026")
        // home is kept for the booked load screen's more button, which is reached through its
        // window after saving.
        home = host.waitForScreen(HomeActivity::class.java)
    }


    /** The create-load screen, opened as the app's "+" load link does. */
    private fun openCreateLoad(): LoadsCreateEditFragment {
        // Settles for 500 ms so pending home-screen work runs before the link is dispatched.
        host.settle(500)
        DeepLinkHandler.instance.dispatchLink("https://deeplinks.example/loads/all/details/+new")
        return host.waitForTop<LoadsCreateEditFragment>()
    }

    private fun rows(screen: Fragment): List<View> = host.rows(screen.requireView().requireViewById(R.id.recycler))

    /** Taps the selection row that shows [name] (a driver's name, a truck's or trailer's number). */
    private fun tapRow(screen: Fragment, name: String) {
        // A row matches when either its text view or its trailer-number view holds the name, so
        // one helper serves drivers, trucks and trailers. The row is looked up again after the
        // wait rather than reused.
        fun row() = rows(screen).firstOrNull { r ->
            listOf(R.id.text, R.id.trailer_number).any { r.findViewById<TextView?>(it)?.text?.toString() == name }
        }
        host.waitFor { row() != null }
        row()!!.performClick()
    }


    /** Answers the place picker: types into its field and taps the first suggestion containing [place]. */
    private fun pickPlace(typed: String, place: String) {
        host.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View?>(R.id.autocomplete_location_edit)?.isShown == true }
        val dialog = ShadowDialog.getLatestDialog()
        val edit = dialog.requireViewById<EditText>(R.id.autocomplete_location_edit)
        edit.requestFocus()
        edit.setText(typed)
        val suggestions = dialog.requireViewById<RecyclerView>(R.id.suggestions)
        fun row() = host.rows(suggestions)
            .firstOrNull { it.findViewById<TextView?>(R.id.text_main)?.text.toString().contains(place) }
        host.waitFor { row() != null }
        row()!!.performClick()
        host.settle(500)
    }

    /** Answers the appointment sheet: picks day [day] of this month in the date picker and the time picker's midnight, confirms. */
    private fun pickAppointment(form: Fragment, day: Int) {
        host.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View?>(R.id.date_picker)?.isShown == true }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.requireViewById<View>(R.id.date_picker).performClick()
        host.waitFor { form.childFragmentManager.fragments.any { it is com.google.android.material.datepicker.MaterialDatePicker<*> && it.view != null } }
        host.settle(300)
        val datePicker = form.childFragmentManager.fragments.first { it is com.google.android.material.datepicker.MaterialDatePicker<*> }
        // The target is midnight UTC on the given day of the current month, the value the date
        // grid's items are compared with. For day 15 it is the epoch millis of the 15th at
        // 00:00:00.000 UTC.
        val target = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply {
            set(java.util.Calendar.DAY_OF_MONTH, day); set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Walks the view tree depth first and gathers every GridView, because the picker can hold
        // more than one month grid.
        fun grids(v: View): List<android.widget.GridView> = when (v) {
            is android.widget.GridView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { grids(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Picks the grid that holds the target day, then the day's position in that grid. first
        // throws if the day is not shown, which fails the test.
        val grid = grids(datePicker.requireView()).first { g -> (0 until g.adapter.count).any { g.adapter.getItem(it) == target } }
        val position = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == target }
        grid.performItemClick(null, position, grid.adapter.getItemId(position))
        datePicker.requireView().requireViewById<View>(R.id.confirm_button).performClick()
        host.settle(300)
        sheet.requireViewById<View>(R.id.time_picker).performClick()
        host.waitFor { form.childFragmentManager.fragments.any { it is com.google.android.material.timepicker.MaterialTimePicker && it.view != null } }
        host.settle(300)
        val timePicker = form.childFragmentManager.fragments.first { it is com.google.android.material.timepicker.MaterialTimePicker } as com.google.android.material.timepicker.MaterialTimePicker
        timePicker.requireView().requireViewById<View>(R.id.material_timepicker_ok_button).performClick()
        host.settle(300)
        // The sheet is confirmed only after both pickers have been confirmed and closed.
        sheet.requireViewById<View>(R.id.primary_button).performClick()
        host.settle(300)
    }

    private fun locationRows(form: Fragment): List<View> = host.rows(form.requireView().requireViewById(R.id.location_holder))

    @Test
    fun adminPicksADriverForANewLoad() {
        val form = openCreateLoad()
        host.waitFor { form.requireView().requireViewById<View>(R.id.driver_input).isShown }
        form.requireView().requireViewById<View>(R.id.driver_dropdown).performClick()
        val selection = host.waitForTop<ShippingDocTrailerDriverSelectionFragment>()
        tapRow(selection, "Marcus Reyes")
        selection.requireView().requireViewById<View>(R.id.save_button).performClick()
        val back = host.waitForTop<LoadsCreateEditFragment>()
        assertEquals("Marcus Reyes", back.requireView().requireViewById<TextView>(R.id.driver_dropdown).text.toString())
        // Choosing a driver also records its id as a recent driver in AppPrefs.
        assertEquals(listOf("usr_driver"), AppPrefs.getRecentDriverIds())
    }

    @Test
    fun adminAddsANewTrailerAndPicksIt() {
        val form = openCreateLoad()
        form.requireView().requireViewById<View>(R.id.trailer_dropdown).performClick()
        val selection = host.waitForTop<ShippingDocTrailerDriverSelectionFragment>()
        tapRow(selection, "PL-5301")
        selection.requireView().requireViewById<View>(R.id.plus_button).performClick()
        host.settle(300)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.requireViewById<EditText>(R.id.trailer_id_edit).setText("LD-77")
        sheet.requireViewById<EditText>(R.id.trailer_vin_edit).setText("1JJV532D8KL770077")
        val equipment = sheet.requireViewById<RecyclerView>(R.id.equipment_input)
        host.waitFor { equipment.childCount > 0 }
        equipment.getChildAt(1).requireViewById<View>(R.id.toggle).performClick()
        sheet.requireViewById<View>(R.id.button).performClick()
        host.waitFor { host.text(R.string.trailer_created_successfully) in host.texts() }
        // The new trailer must appear in the selection list before Save is tapped, so that the
        // save carries it back to the form.
        host.waitFor { rows(selection).any { it.findViewById<TextView?>(R.id.trailer_number)?.text?.toString() == "LD-77" } }
        selection.requireView().requireViewById<View>(R.id.save_button).performClick()
        val trailer = host.waitForTop<LoadsCreateEditFragment>().requireView().requireViewById<TextView>(R.id.trailer_dropdown)
        host.waitFor { trailer.text.toString() == "LD-77" }
        // The backend is checked too: the carrier's trailer list must now contain LD-77.
        assertTrue(AppApi.getTrailersByCarrierId2("car_prairie").blockingGet().data!!.getTrailersByCarrierId!!.any { it.trailerNumber == "LD-77" })
    }

    /** Fills a stop: picks its place through the lookup, then confirms its date and time in the zone the server gave. */
    private fun fillStop(form: Fragment, index: Int, typed: String, place: String) {
        locationRows(form)[index].requireViewById<View>(R.id.location_edit).performClick()
        pickPlace(typed, place)
        // The date-and-time sheet is confirmed without touching its pickers, so whatever it
        // presets is kept.
        locationRows(form)[index].requireViewById<View>(R.id.date_and_time_edit).performClick()
        host.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View?>(R.id.primary_button)?.isShown == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.primary_button).performClick()
        host.settle(300)
    }

    /** Picks [name] on the selection screen the [dropdown] opens, and saves. */
    private fun choose(form: Fragment, dropdown: Int, name: String) {
        // Waits until the dropdown has a click listener, because a tap before that would do
        // nothing.
        host.waitFor { form.requireView().requireViewById<View>(dropdown).hasOnClickListeners() }
        form.requireView().requireViewById<View>(dropdown).performClick()
        val selection = host.waitForTop<ShippingDocTrailerDriverSelectionFragment>()
        tapRow(selection, name)
        selection.requireView().requireViewById<View>(R.id.save_button).performClick()
        host.waitForTop<LoadsCreateEditFragment>()
    }

    /** The loads pages the app navigates to from now on, with their load ids, as they are sent. */
    private fun navigations(): List<Pair<Any, String?>> = mutableListOf<Pair<Any, String?>>().also { seen ->
        DeepLinkHandler.instance.getDeepLinkPublisher().skip(1)
            .subscribe { (it as? DeepLinkHandler.LoadsTabNavigation)?.let { n -> seen += n.page to n.loadId } }
    }

    /**
     * Asks for page 1 with 500 per page over every LoadStatus value and reads the paginator total,
     * so the count covers all statuses whatever the page size.
     */
    private fun fleetLoadCount() = AppApi.getMissionsByCarrierDot2(
        meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotFilterParams(loadStatus = app.model.LoadStatus.values().toList()),
        "3141592", 1, 500, true
    ).blockingGet().data.getMissionsByCarrierDot!!.paginator.total

    @Test
    fun adminCreatesALoadWithStopsRateAndAssignmentThenEditsItsRate() {
        val form = openCreateLoad()
        // The form starts with two stop rows, 0 and 1, which become the pickup and the drop
        // asserted below.
        host.waitFor { locationRows(form).size == 2 }
        fillStop(form, 0, "Chicago", "Chicago")
        fillStop(form, 1, "Atlanta", "Atlanta")
        form.requireView().requireViewById<EditText>(R.id.price_edit).setText("1500")
        val equipment = form.requireView().requireViewById<RecyclerView>(R.id.equipment_input)
        // Clicks the first equipment row so an equipment type is set, which the providerDetails
        // check below relies on.
        equipment.getChildAt(0).performClick()
        choose(form, R.id.driver_dropdown, "Marcus Reyes")
        choose(form, R.id.truck_dropdown, "T-101")
        choose(form, R.id.trailer_dropdown, "PL-5301")
        // Subscribed before the save so that the navigation the save triggers is recorded.
        val sent = navigations()
        form.requireView().requireViewById<View>(R.id.save_load_button).performClick()

        host.waitFor { sent.isNotEmpty() }
        // Exactly one navigation is expected, to the fleet schedule page, and its load id is the
        // new load's id.
        assertEquals(meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel.LoadsFilters.FilterType.FleetSchedule, sent.single().first)
        val id = sent.single().second!!
        val load = LoadRepository.instance.refreshLoadRX(id, false).blockingGet()
        assertEquals(listOf("Chicago", "Atlanta"), load.locations.map { it.city })
        // Each stop's time zone follows its city and comes from the saved load, not from the
        // device.
        assertEquals(listOf("America/Chicago", "America/New_York"), load.locations.map { it.timezone })
        assertEquals(listOf(true, false), load.locations.map { it.isPickUp })
        assertEquals(1500.0, load.paymentDetails?.price)
        assertEquals(listOf("usr_driver"), load.drivers?.map { it.id })
        assertEquals("T-101", load.truck?.unitId)
        assertEquals(listOf("PL-5301"), load.trailers?.map { it.trailerNumber })
        assertTrue(load.providerDetails?.equipmentType != null)
        // it shows on the fleet schedule, and opens there
        host.waitForTop<LoadsDetailsBookedFragment>()

        // edit its rate from the booked load's menu
        home.window.decorView.requireViewById<View>(R.id.more_button).performClick()
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        host.sheetOption(host.text(R.string.edit_load), sheet).performClick()
        val edit = host.waitForTop<LoadsCreateEditFragment>()
        val price = edit.requireView().requireViewById<EditText>(R.id.price_edit)
        // The edit form is prefilled from the saved load; the wait makes sure 1500 is in place
        // before it is overwritten.
        host.waitFor { price.text.toString() == "1500" }
        price.setText("1750")
        edit.requireView().requireViewById<View>(R.id.save_load_button).performClick()
        // Polls the server until the new price is stored, then checks that editing the rate left
        // the stops and the driver unchanged.
        host.waitFor { LoadRepository.instance.refreshLoadRX(id, false).blockingGet().paymentDetails?.price == 1750.0 }
        val edited = LoadRepository.instance.refreshLoadRX(id, false).blockingGet()
        assertEquals(load.locations.map { it.address }, edited.locations.map { it.address })
        assertEquals(listOf("usr_driver"), edited.drivers?.map { it.id })
        host.waitForTop<LoadsDetailsBookedFragment>()
    }

    @Test
    fun aLoadWithoutPlacesShowsTheStopErrorsAndSendsNothing() {
        val before = fleetLoadCount()
        val form = openCreateLoad()
        host.waitFor { locationRows(form).size == 2 }
        form.requireView().requireViewById<EditText>(R.id.price_edit).setText("900")
        form.requireView().requireViewById<View>(R.id.save_load_button).performClick()
        // Saving with no places shows the form-level error plus one error per stop, two in all for
        // the two empty rows.
        host.waitFor { host.text(R.string.xt_create_load_location_validation_error) in host.texts() }
        assertEquals(2, host.texts().count { it == host.text(R.string.xt_location_validation_error_message) })
        host.settle(500)
        assertTrue(host.top() is LoadsCreateEditFragment)
        // The carrier's total is unchanged, so the rejected save created no load.
        assertEquals(before, fleetLoadCount())
    }
}
