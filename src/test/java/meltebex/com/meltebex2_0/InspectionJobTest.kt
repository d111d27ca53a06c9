package meltebex.com.meltebex2_0

import android.Manifest
import android.view.View
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.reviewpictures.ReviewPicturesFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.takepicture.TrailerInspectionPictureFragment
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate.TrailerInspectionCreateFragment2
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment2
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails.TrailerInspectionDetailsFragment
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

    private fun text(id: Int) = App.instance.getString(id)
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }
    private inline fun <reified T : Fragment> find(): T? = fragments(home.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isAdded && it.isVisible && it.view != null }
    private inline fun <reified T : Fragment> waitFor(): T {
        host.waitFor { find<T>() != null }
        host.settle(300)
        return find<T>()!!
    }

    private fun views(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    /** Loads tab, then the load's link (as from a notification or message) -> the Kansas City load -> its Assignments tab. */
    private fun openAssignments(): LoadsDetailsBookedAssignmentFragment {
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_loads
        host.settle(1_000)
        DeepLinkHandler.instance.dispatchLink("https://deeplinks.example/loads/all/details/ld_2024")
        val booked = waitFor<LoadsDetailsBookedFragment>()
        val bookedTabs = booked.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        val rate = booked.requireView().requireViewById<TextView>(R.id.rate)
        host.waitFor { bookedTabs.tabCount == 4 && rate.text.isNotBlank() }
        host.settle(1_000)
        val tabIndex = (0 until bookedTabs.tabCount).first { bookedTabs.getTabAt(it)!!.text == text(R.string.xt_tab_assignments) }
        val bookedPager = booked.requireView().requireViewById<ViewPager2>(R.id.view_pager)
        host.waitFor {
            if (bookedPager.currentItem != tabIndex) bookedTabs.getTabAt(tabIndex)!!.select()
            bookedPager.currentItem == tabIndex
        }
        return waitFor()
    }

    private fun card(assignments: LoadsDetailsBookedAssignmentFragment, id: Int) = assignments.requireView().requireViewById<View>(id)

    /**
     * Job 37 as far as it runs here: the checklist is recorded on the inspection, and submitting stays
     * off until the pictures are taken. Taking pictures decodes them through ImageDecoder, which
     * fails in this JVM without --add-opens java.base/java.io (see the report).
     */
    @Test
    fun postTripChecklistIsRecordedButSubmitWaitsForPictures() {
        val assignments = openAssignments()
        val postTrip = card(assignments, R.id.post_trip_inspection)
        host.waitFor { text(R.string.xt_incomplete) in texts(postTrip) && postTrip.isClickable }
        postTrip.performClick()
        val create = waitFor<TrailerInspectionCreateFragment2>()
        assertTrue(text(R.string.xt_post_trip_inspection) in texts(create.requireView()))

        create.requireView().requireViewById<View>(R.id.checklist_container).performClick()
        val checklist = waitFor<TrailerInspectionChecklistFragment>()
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
