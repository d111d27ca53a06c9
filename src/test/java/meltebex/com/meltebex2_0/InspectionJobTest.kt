package meltebex.com.meltebex2_0

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.view.View
import android.widget.TextView
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedAssignmentFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate.TrailerInspectionCreateFragment2
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.reviewpictures.ReviewPicturesFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.takepicture.TrailerInspectionPictureFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails.TrailerInspectionDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A post-trip inspection from the Assignments tab of a booked load. The admin reaches ld_2024
 * (Kansas City -> Omaha, USX trailer PL-5302, a pre-trip inspection on record) by its link. The pictures
 * are decoded through ImageDecoder, which only Robolectric's native graphics can do.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspectionJobTest {
    private val host = AppHost()

    @Before
    fun signIn() {
        // On a phone the graphics library's JNI class references are set up before the app starts; under
        // Robolectric the first decode sets them up, and two first decodes at once (the Assignments tab
        // fetches two pictures together) race in that set-up and abort or hang the JVM. One decode first.
        val warmUp = File(App.instance.cacheDir, "warm-up.jpg")
        // A 4x4 JPEG is enough for the single warm-up decode. The file is deleted afterwards.
        warmUp.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(App.instance.contentResolver, Uri.fromFile(warmUp)))
        warmUp.delete()
        // The inspection made here stays out of the backend the other tests share.
        host.ownBackend()
        // The backend is switched before the reset and sign-in, so both run against this test's
        // own backend.
        host.resetApp()
        host.signIn("admin@prairieline.example", "Admin#2026")
        host.waitForScreen(HomeActivity::class.java)
    }

    @After
    fun sharedBackend() = host.backToSharedBackend()

    private fun inspections() = AppApi.getTrailerInspections2(
        Load.Trailer.TrailerKey("ld_2024", "PL-5302", "Prairie Line Freight LLC", "usxi")
    ).blockingGet()

    @Test
    fun postTripInspectionWithChecklistAndPicturesIsCreatedOnTheServer() {
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA)
        host.grantLocation()
        host.bookedTab(host.openBookedLoad("ld_2024"), host.text(R.string.xt_tab_assignments))
        val postTrip = host.waitForFragment<LoadsDetailsBookedAssignmentFragment>().requireView().requireViewById<View>(R.id.post_trip_inspection)
        host.waitFor { host.text(R.string.xt_incomplete) in host.texts(postTrip) && postTrip.isClickable }
        postTrip.performClick()
        val create = host.waitForFragment<TrailerInspectionCreateFragment2>()
        assertTrue(host.text(R.string.xt_post_trip_inspection) in host.texts(create.requireView()))

        // the checklist: each section in good condition; done stays off until all five are answered
        host.tap(R.id.checklist_container, create.requireView())
        val checklist = host.waitForFragment<TrailerInspectionChecklistFragment>()
        val checklistDone = checklist.requireView().requireViewById<View>(R.id.complete_button)
        // Done is checked before each answer, so it must stay off through the fourth answer and
        // may turn on only after the fifth.
        for (id in listOf(R.id.tires_section, R.id._a_b_h_section, R.id.electrical_section, R.id.trailer_body_section, R.id.other_section)) {
            assertFalse(checklistDone.isEnabled)
            host.tap(R.id.good_condition_btn, checklist.requireView().requireViewById(id))
        }
        host.tap(R.id.complete_button, checklist.requireView())
        host.waitFor { host.top() is TrailerInspectionCreateFragment2 }
        host.waitFor { create.requireView().requireViewById<View>(R.id.checklist_item_container).isShown }
        // One checklist entry per section answered above, five in all.
        assertEquals(5, create.trailerInspectionVM.currentState.checklist.size)
        // The inspection's own complete button stays off until the pictures are taken as well.
        assertFalse(create.requireView().requireViewById<View>(R.id.complete_button).isEnabled)

        // a picture of each side with the camera, in the order the camera asks for them, then the review
        host.tap(R.id.images_container, create.requireView())
        val camera = host.waitForFragment<TrailerInspectionPictureFragment>()
        val title = camera.requireView().requireViewById<TextView>(R.id.title)
        // Each capture waits for the camera title to name the expected side, so the captures must
        // follow the camera's order.
        for (side in listOf(TrailerSide.BACK, TrailerSide.DRIVER_SIDE, TrailerSide.FRONT, TrailerSide.PASSENGER_SIDE)) {
            host.waitFor { title.text == side.title.resolve(camera.requireContext()) }
            host.tap(R.id.capture_button, camera.requireView())
        }
        host.tap(R.id.confirm_button, host.waitForFragment<ReviewPicturesFragment>().requireView())
        host.waitFor { host.top() is TrailerInspectionCreateFragment2 && create.trailerInspectionVM.currentState.pictures != null }

        // submitted: each picture goes to the document proxy, then the inspection is created with them
        val submit = create.requireView().requireViewById<View>(R.id.complete_button)
        host.waitFor { submit.isEnabled }
        // The fix is given before submitting; the created inspection must record this latitude,
        // checked to within 1e-6.
        host.fix(41.26, -95.94)
        submit.performClick()
        // Four picture uploads plus the create call get up to 60 s. DROPOFF is the type the
        // post-trip inspection is stored with.
        host.waitFor(60_000) { inspections().any { it.inspectionType == StopType.DROPOFF } }
        val created = inspections().single { it.inspectionType == StopType.DROPOFF }
        assertEquals(41.26, created.location.lat, 1e-6)
        assertEquals(5, created.items.size)
        assertTrue(created.items.none { it.hasDefect })
        // All four trailer sides must have an image, with no side missing.
        assertEquals(TrailerSide.values().toSet(), created.images.map { it.inspectionImageType }.toSet())
        for (image in created.images) {
            val bytes = AppApi.downloadFile2("/document/${image.documentId}/file").blockingGet().bytes()
            val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // Each stored picture is downloaded and decoded, and its longer side must be 500 px.
            // The failure message names the side.
            assertEquals(image.inspectionImageType.name, 500, maxOf(picture.width, picture.height))
        }
        // the card shows the uploaded inspection, no longer uploading, and it opens
        val card = host.waitForFragment<LoadsDetailsBookedAssignmentFragment>().requireView().requireViewById<View>(R.id.post_trip_inspection)
        host.waitFor { host.text(R.string.xt_complete) in host.texts(card) && card.isClickable }
        card.performClick()
        host.waitForFragment<TrailerInspectionDetailsFragment>()
    }
}
