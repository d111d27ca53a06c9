package meltebex.com.meltebex2_0

import android.view.View
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistFragment
import androidx.fragment.app.Fragment
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate.TrailerInspectionCreateFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 37 and 38: trailer inspections from the Assignments tab of a booked load. The admin reaches
 * ld_2024 (Kansas City -> Omaha, trailer PL-5302, a pre-trip inspection on record) from the Fleet tab.
 */
@RunWith(RobolectricTestRunner::class)
class InspectionJobTest {
    private val host = AppHost()
    private lateinit var home: HomeActivity

    @Before
    fun signIn() {
        host.resetApp()
        host.signIn("admin@prairieline.example", "Admin#2026")
        home = host.waitForScreen(HomeActivity::class.java)
    }

    private inline fun <reified T : Fragment> find(): T? =
        host.fragments(home.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isAdded && it.isVisible && it.view != null }

    /** Loads tab, then the load's link (as from a notification or message) -> the Kansas City load -> its Assignments tab. */
    private fun openAssignments(): LoadsDetailsBookedAssignmentFragment {
        host.bookedTab(host.openBookedLoad("ld_2024"), host.text(R.string.xt_tab_assignments))
        return host.waitForFragment()
    }

    private fun card(assignments: LoadsDetailsBookedAssignmentFragment, id: Int) = assignments.requireView().requireViewById<View>(id)

    /**
     * Job 37 as far as it runs here: the checklist is recorded on the inspection, and submitting stays
     * off until the pictures are taken (taking them decodes them through ImageDecoder, which
     * Robolectric's legacy graphics cannot do).
     */
    @Test
    fun postTripChecklistIsRecordedButSubmitWaitsForPictures() {
        val assignments = openAssignments()
        val postTrip = card(assignments, R.id.post_trip_inspection)
        host.waitFor { host.text(R.string.xt_incomplete) in host.texts(postTrip) && postTrip.isClickable }
        postTrip.performClick()
        val create = host.waitForFragment<TrailerInspectionCreateFragment2>()
        assertTrue(host.text(R.string.xt_post_trip_inspection) in host.texts(create.requireView()))

        create.requireView().requireViewById<View>(R.id.checklist_container).performClick()
        val checklist = host.waitForFragment<TrailerInspectionChecklistFragment>()
        val checklistDone = checklist.requireView().requireViewById<View>(R.id.complete_button)
        val sections = listOf(R.id.tires_section, R.id._a_b_h_section, R.id.electrical_section, R.id.trailer_body_section, R.id.other_section)
        for (id in sections) {
            assertFalse(checklistDone.isEnabled)
            checklist.requireView().requireViewById<View>(id).requireViewById<View>(R.id.good_condition_btn).performClick()
            host.settle(200)
        }
        host.waitFor { checklistDone.isEnabled }
        checklistDone.performClick()
        host.waitFor { find<TrailerInspectionChecklistFragment>() == null && find<TrailerInspectionCreateFragment2>() != null }

        val back = find<TrailerInspectionCreateFragment2>()!!
        host.waitFor { back.requireView().requireViewById<View>(R.id.checklist_item_container).isShown }
        assertEquals(5, back.trailerInspectionVM.currentState.checklist.size)
        assertTrue(back.trailerInspectionVM.currentState.checklist.all { it.hasDefects == false })
        assertFalse(back.requireView().requireViewById<View>(R.id.complete_button).isEnabled)
    }
}
