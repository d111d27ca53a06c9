package meltebex.com.meltebex2_0

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails.TrailerInspectionDetailsFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 38: the pre-trip inspection on record for ld_2024 (USX trailer PL-5302: tires fine, a marker light
 * out, pictures of the driver side and the back) opens from its card on the Assignments tab.
 */
@RunWith(RobolectricTestRunner::class)
class InspectionDetailsJobTest {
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
        return find<T>()!!
    }
    private fun views(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    private fun openAssignments(loadId: String): LoadsDetailsBookedAssignmentFragment {
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_loads
        host.settle(1_000)
        DeepLinkHandler.instance.dispatchLink("https://deeplinks.example/loads/all/details/$loadId")
        val booked = waitFor<LoadsDetailsBookedFragment>()
        val tabs = booked.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        val rate = booked.requireView().requireViewById<TextView>(R.id.rate)
        host.waitFor { tabs.tabCount == 4 && rate.text.isNotBlank() }
        val pager = booked.requireView().requireViewById<ViewPager2>(R.id.view_pager)
        host.waitFor {
            if (pager.currentItem != 0) tabs.getTabAt(0)!!.select()
            pager.currentItem == 0
        }
        return waitFor()
    }

    @Test
    fun pastPreTripInspectionShowsCompleteAndOpensWithItsItemsAndPictures() {
        val card = openAssignments("ld_2024").requireView().requireViewById<View>(R.id.pre_trip_inspection)
        host.waitFor { text(R.string.xt_complete) in texts(card) && card.isClickable }
        assertTrue(texts(card).toString(), text(R.string.xt_inspection_some_items_working) in texts(card))
        card.performClick()

        val details = waitFor<TrailerInspectionDetailsFragment>().requireView()
        host.waitFor { texts(details).any { "Left marker light out" in it } }
        assertTrue(texts(details).toString(), texts(details).any { it.startsWith(text(R.string.xt_tires)) })
        // the two pictures on record come from the document proxy; the other sides have none
        fun image(id: Int) = details.requireViewById<ImageView>(id)
        host.waitFor { image(R.id.driver_image).drawable != null && image(R.id.back_image).drawable != null }
        assertNotNull(image(R.id.driver_image).tag)
        assertNull(image(R.id.front_image).tag)
        assertNull(image(R.id.passenger_image).tag)
    }
}
