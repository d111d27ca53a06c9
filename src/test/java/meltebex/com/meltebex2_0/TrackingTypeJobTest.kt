/*
 * Signs in the admin before each test, then picks MacroPoint Hardware as a booked load's tracking
 * type from the Assignments tab. That choice opens an EditFieldDialog asking for the driver's
 * phone. The tests check that the field formats typed digits and that Confirm is enabled only for
 * exactly ten digits. They also check that confirming stores trackingType mp and the phone on the
 * load, as host.load reads it.
 */
package meltebex.com.meltebex2_0

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.datamanagement.TrackingType
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.EditFieldDialog
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.LoadsTrackingSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Assignments tab's tracking choice; MacroPoint asks for the driver's phone first. */
@RunWith(RobolectricTestRunner::class)
class TrackingTypeJobTest {
    private val host = AppHost()

    @Before
    fun signIn() {
        host.resetApp()
        host.startSignedIn("admin@prairieline.example", "Admin#2026")
    }


    /** The load's Assignments tab -> its Tracking field -> the MacroPoint Hardware row, saved; returns the phone dialog. */
    private fun chooseMacroPoint(loadId: String): EditFieldDialog {
        host.openBookedLoad(loadId)
        val tab = host.waitForFragment<LoadsDetailsBookedAssignmentFragment>()
        // The dropdown is clicked only once the tracking input is both shown and enabled.
        host.waitFor { tab.view?.findViewById<View>(R.id.tracking_input)?.isShown == true && tab.view?.findViewById<View>(R.id.tracking_input)?.isEnabled == true }
        tab.requireView().requireViewById<View>(R.id.tracking_dropdown).performClick()
        val selection = host.waitForFragment<LoadsTrackingSelectionFragment>()
        // the MacroPoint row is below the fold: scroll the list to its end
        val list = selection.requireView().requireViewById<RecyclerView>(R.id.recycler)
        host.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Scrolls to the last row, so the MacroPoint row is laid out and host.tap can find it by
        // its text.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.tap(App.instance.getString(R.string.xt_macropoint_hardware), selection.requireView())
        val save = selection.requireView().requireViewById<TextView>(R.id.save_button)
        // Save turns into an enabled "assign tracking" button only after a row is chosen.
        host.waitFor { save.isEnabled && save.text.toString() == App.instance.getString(R.string.xt_assign_tracking) }
        save.performClick()
        // The fragment type is inferred from the return type, EditFieldDialog.
        return host.waitForFragment()
    }

    @Test
    fun macroPointIsSavedWithTheConfirmedDriverPhone() {
        val dialog = chooseMacroPoint("ld_2021").requireView()
        val phone = dialog.requireViewById<EditText>(R.id.single_line_edit)
        val confirm = dialog.requireViewById<TextView>(R.id.primary_button)
        // the driver's number on the load is offered, formatted, and can be confirmed
        host.waitFor { phone.text.toString() == "(555) 010-3302" && confirm.isEnabled }
        // Plain digits are typed; the field formats them as it goes, as the next line checks.
        phone.setText("5550109988")
        assertEquals("(555) 010-9988", phone.text.toString())
        confirm.performClick()
        host.waitFor { host.load("ld_2021").trackingType == TrackingType.mp }
        // Only the digits are compared, so any formatting of the stored number does not matter.
        assertEquals("5550109988", host.load("ld_2021").drivers!!.single().phone?.filter { it.isDigit() })
        val tab = host.waitForFragment<LoadsDetailsBookedAssignmentFragment>()
        host.waitFor { tab.requireView().requireViewById<TextView>(R.id.tracking_dropdown).text.toString() == App.instance.getString(R.string.xt_macropoint_hardware) }
    }

    @Test
    fun aNumberThatIsNotTenDigitsCannotBeConfirmed() {
        val dialog = chooseMacroPoint("ld_2021").requireView()
        val phone = dialog.requireViewById<EditText>(R.id.single_line_edit)
        val confirm = dialog.requireViewById<TextView>(R.id.primary_button)
        // Eleven digits, one too many, so Confirm stays disabled.
        phone.setText("15550109988")
        assertFalse(confirm.isEnabled)
        phone.setText("555010")
        // Six digits are formatted only partly, as "(555) 010", and still cannot be confirmed.
        assertEquals("(555) 010", phone.text.toString())
        assertFalse(confirm.isEnabled)
        phone.setText("5550109988")
        assertTrue(confirm.isEnabled)
    }
}
