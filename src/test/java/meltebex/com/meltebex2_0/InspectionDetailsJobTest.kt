package meltebex.com.meltebex2_0

import android.view.View
import android.widget.ImageView
import meltebex.com.meltebex2_0.ui.HomeActivity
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
 * The pre-trip inspection on record for ld_2024 (USX trailer PL-5302: tires fine, a marker light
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


    private fun openAssignments(loadId: String): LoadsDetailsBookedAssignmentFragment {
        // Opens the booked load, then switches to its Assignments tab.
        host.bookedTab(host.openBookedLoad(loadId), host.text(R.string.xt_tab_assignments))
        return host.waitForFragment()
    }

    @Test
    fun pastPreTripInspectionShowsCompleteAndOpensWithItsItemsAndPictures() {
        val card = openAssignments("ld_2024").requireView().requireViewById<View>(R.id.pre_trip_inspection)
        // The card becomes clickable only once the inspection has loaded, so both the Complete
        // label and clickability are awaited.
        host.waitFor { host.text(R.string.xt_complete) in host.texts(card) && card.isClickable }
        // The message carries the card's texts, so a failure shows what was on screen.
        assertTrue(host.texts(card).toString(), host.text(R.string.xt_inspection_some_items_working) in host.texts(card))
        card.performClick()

        val details = host.waitForFragment<TrailerInspectionDetailsFragment>().requireView()
        host.waitFor { host.texts(details).any { "Left marker light out" in it } }
        assertTrue(host.texts(details).toString(), host.texts(details).any { it.startsWith(host.text(R.string.xt_tires)) })
        // the two pictures on record come from the document proxy; the other sides have none
        fun image(id: Int) = details.requireViewById<ImageView>(id)
        // A side with a picture gets a non-null tag once loaded. Front and passenger keep a null
        // tag.
        host.waitFor { image(R.id.driver_image).drawable != null && image(R.id.back_image).drawable != null }
        assertNotNull(image(R.id.driver_image).tag)
        assertNull(image(R.id.front_image).tag)
        assertNull(image(R.id.passenger_image).tag)
    }
}
