/*
 * Robolectric tests of the Documents tab of a delivered booked load: listing, viewing, sharing,
 * deleting, uploading online and offline, and submitting for payment. Before each test the admin
 * signs in and the app is granted permissions. Then openDelivered goes through the fleet tab's
 * "Done" page to the load's tab, and the row, sheet and dialog helpers act on that screen. Backend
 * state is seeded and read directly through blocking AppApi calls, so assertions cover both screen
 * and server. Going offline is simulated through the connectivity shadow, and the PDF picker is
 * answered through the activity shadow's queue of results.
 */
package meltebex.com.meltebex2_0

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.dialog.ConfirmDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import app.model.LoadStatus
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.FileMetadata
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedDocumentsFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment2
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.documents.DocumentViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The Documents tab of a booked load (list, view, share, download, delete), uploading a
 * document online and offline, and submitting a delivered load for payment. The admin reaches the
 * delivered load ld_2026 (Minneapolis -> Chicago) through the Fleet tab's "Done" page.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsJobTest {
    private val host = AppHost()
    private lateinit var home: HomeActivity

    @Before
    fun signIn() {
        host.resetApp()
        host.signIn("admin@prairieline.example", "Admin#2026")
        home = host.waitForScreen(HomeActivity::class.java)
        // Location and storage permissions are granted up front, so the upload and download paths
        // are not held up by a permission request.
        host.grantLocation()
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }


    /**
     * Depth-first, parent before children: a view that is not VISIBLE drops out with its whole
     * subtree. For example, a visible layout holding one visible TextView and one GONE TextView
     * yields the layout and the first TextView only.
     */
    private fun views(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Subclasses of TextView, such as buttons, count too, so button labels appear in the result.
     */
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    /** Fleet tab -> "Done" page -> the card whose texts mention [city] -> the booked load's [tab]. */
    private fun openDelivered(city: String, tab: Int): LoadsDetailsBookedFragment {
        // Setting selectedItemId goes through the navigation listener just as a tap would.
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_fleet
        val loads = host.waitForFragment<ActiveLoadsFragment2>()
        val tabs = loads.requireView().requireViewById<TabLayout>(R.id.loads_tabs)
        // Tabs are added after the fragment's view exists, so the count is polled before looking
        // for "Done".
        host.waitFor { tabs.tabCount > 0 }
        // This throws NoSuchElementException if no tab carries the "Done" title.
        val index = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == host.text(R.string.done) }
        tabs.getTabAt(index)!!.select()
        val pager = loads.requireView().requireViewById<ViewPager2>(R.id.pager)
        host.waitFor { pager.currentItem == index }
        var card: View? = null
        // This wait allows 45 s, the longest in this class, for the Done page's list to fill with
        // cards.
        host.waitFor(45_000) {
            // ViewPager2's only child is its inner RecyclerView, so the page is looked up at the
            // same index as the tab. The holder stays null until that page is bound.
            val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)
            val list = holder?.itemView?.findViewById<RecyclerView>(R.id.recycler)
            // This picks the first laid-out card whose visible texts contain the city as a
            // substring. Cards that the RecyclerView has not laid out are not searched.
            card = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { c -> texts(c).any { city in it } } }
            card != null
        }
        card!!.performClick()
        val booked = host.waitForFragment<LoadsDetailsBookedFragment>()
        // The result is the booked fragment as returned by bookedTab after it switches to the tab
        // titled by the string resource.
        return host.bookedTab(booked, host.text(tab))
    }

    private fun documents(): LoadsDetailsBookedDocumentsFragment = host.waitForFragment()
    private fun rows(docs: LoadsDetailsBookedDocumentsFragment): List<View> {
        val list = docs.requireView().requireViewById<RecyclerView>(R.id.documents_recycler)
        // Children without a document_image view are left out, so only document rows are counted.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View?>(R.id.document_image) != null }
    }
    /**
     * The titles come in layout order, read from each row's R.id.text.
     */
    private fun rowTitles(docs: LoadsDetailsBookedDocumentsFragment) = rows(docs).map { it.requireViewById<TextView>(R.id.text).text.toString() }

    /** Taps the option labelled [label] on the bottom sheet that is showing. */
    private fun chooseOption(label: String, settle: Boolean = true) {
        host.sheetOption(label).performClick()
        // Callers pass false when the tap starts an activity they inspect next, so no looper time
        // runs in between.
        if (settle) host.settle(300)
    }

    private fun confirm(positive: Boolean = true) {
        // The wait needs a ConfirmDialog whose view exists, not just an added fragment, because a
        // button is clicked on it next.
        host.waitFor { host.fragments(home.supportFragmentManager).any { it is ConfirmDialog && it.view != null } }
        // The last match is taken, so the most recently added dialog wins if more than one is
        // present.
        val dialog = host.fragments(home.supportFragmentManager).last { it is ConfirmDialog && it.view != null } as DialogFragment
        dialog.requireView().requireViewById<View>(if (positive) R.id.primary_button else R.id.secondary_button).performClick()
        host.settle(300)
    }

    /** Runs the main looper without AppHost following started activities (a picker intent has no component). */
    private fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The deadline is wall-clock time. Each round advances the main looper by 25 ms and sleeps
        // 25 ms so that background threads can also progress.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // On timeout, the failure message lists the texts on screen.
            check(System.currentTimeMillis() < end) { "timed out: ${host.texts()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
    }

    /**
     * This asks for every document type of the load and blocks, so assertions see the backend
     * directly.
     */
    private fun onlineDocs(loadId: String) = AppApi.fetchDocuments(loadId, DocumentType.values()).blockingGet()

    private fun pdf(name: String): File = File(App.instance.cacheDir, name).apply {
        // Writes this fixed text into a cache file with the given name, replacing any earlier
        // content, and returns that file.
        writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [] /Count 0 >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n")
    }

    private fun uploadThroughApi(loadId: String, type: DocumentType, name: String) =
        AppApi.uploadDocument(pdf(name), FileMetadata("car_prairie", name, type, null, FileMetadata.LookUpIds(loadId))).blockingGet()

    /** Picks [pdf] as the answer to the PDF picker the app has started for a result. */
    private fun answerPdfPicker(file: File) {
        var request: ShadowActivity.IntentForResult? = null
        idleUntil {
            // Each read takes the request off the shadow's queue, so a request that is skipped
            // cannot be found again.
            var next = shadowOf(home).nextStartedActivityForResult
            // other requests on the way (such as the location permission's) are answered by the system
            while (next != null && next.intent.action != Intent.ACTION_GET_CONTENT) {
                next = shadowOf(home).nextStartedActivityForResult
            }
            // Once found, the request is kept; later rounds with an empty queue do not reset it.
            if (next != null) request = next
            request != null
        }
        val picked = request!!
        assertEquals(Intent.ACTION_GET_CONTENT, picked.intent.action)
        assertEquals("application/pdf", picked.intent.type)
        // This answers as a picker would: RESULT_OK, with the file's URI as the result data.
        shadowOf(home).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun documentsTabListsViewsSharesDownloadsAndDeletes() {
        // a photographed receipt (an image: PdfRenderer can't run here, see the report)
        AppApi.uploadDocument(File(App.instance.cacheDir, "lumper_ld_2026.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) },
            FileMetadata("car_prairie", "Lumper receipt", DocumentType.LUMPER_RECEIPT, null, FileMetadata.LookUpIds("ld_2026"))).blockingGet()
        // The receipt is seeded through the API before the screen opens, while the
        // proof-of-delivery row is expected without being seeded here.
        openDelivered("Minneapolis", R.string.xt_tab_documents)
        val docs = documents()
        host.waitFor { rowTitles(docs).containsAll(listOf(host.text(R.string.xt_proof_of_delivery), host.text(R.string.xt_lumper_receipt))) }

        // view: the row downloads the file and opens the viewer with the document's title
        rows(docs).first { it.requireViewById<TextView>(R.id.text).text == host.text(R.string.xt_lumper_receipt) }.performClick()
        val viewer = host.waitForFragment<DocumentViewerFragment>()
        val title = viewer.requireView().requireViewById<TextView>(R.id.title)
        assertEquals(host.text(R.string.xt_lumper_receipt), title.text.toString())
        // A single ACTION_UP just inside the title's right edge, 1 px from the top, is what opens
        // the options sheet in this test.
        val optionsAt = title.right - 1f
        fun openOptions() = title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, optionsAt, 1f, 0)).also { host.settle(300) }

        // share: a chooser around ACTION_SEND with the file through the app's FileProvider
        openOptions()
        chooseOption(host.text(R.string.xt_share), settle = false)
        // The chooser is read straight after the tap, because chooseOption was told not to settle.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The stream is a content URI under the app's FileProvider authority, not a file URI.
        assertEquals("meltebex.com.meltebex2_0.provider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)

        // delete: confirmed, gone from the backend and from the list
        openOptions()
        chooseOption(host.text(R.string.xt_delete))
        confirm()
        // Deletion is taken as finished once no DocumentViewerFragment is still added, visible and
        // holding a view.
        host.waitFor { host.fragments(home.supportFragmentManager).filterIsInstance<DocumentViewerFragment>().none { it.isAdded && it.isVisible && it.view != null } }
        // The backend no longer has a receipt of this type for the load.
        assertFalse(onlineDocs("ld_2026").any { it.type == DocumentType.LUMPER_RECEIPT })
        host.waitFor { host.text(R.string.xt_lumper_receipt) !in rowTitles(documents()) }
        // The other document stays, so only the chosen row was removed.
        assertTrue(host.text(R.string.xt_proof_of_delivery) in rowTitles(documents()))
    }

    @Test
    fun uploadedPdfGoesUpThroughTheQueueAlsoAfterBeingOffline() {
        openDelivered("Minneapolis", R.string.xt_tab_documents)
        val docs = documents()
        host.waitFor { host.text(R.string.xt_proof_of_delivery) in rowTitles(docs) }
        val connectivity = App.instance.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        val info = connectivity.activeNetworkInfo
        // Clearing the active network info and calling onLost on every registered callback makes
        // the app's connectivity flag drop, and the next line waits for that.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        host.waitFor { !App.instance.isInternetConnected }

        // the type chooser offers every type but the rate confirmation, which USX loads never take
        docs.requireView().requireViewById<View>(R.id.add_document_button).performClick()
        host.settle(300)
        val offered = texts(ShadowDialog.getLatestDialog()!!.window!!.decorView)
        // This uses assertEquals(message, expected, actual): each type must be offered exactly
        // when it is not RATE_CONFIRMATION, and the type's title is the failure message.
        for (type in DocumentType.values()) assertEquals(type.title, type != DocumentType.RATE_CONFIRMATION, type.title in offered)
        chooseOption(host.text(R.string.xt_packing_slip))
        // the device has a fresh fix: the PDF picker opens at once (without one, the location request waits its 30 s)
        host.fix(44.95, -93.29)
        chooseOption(host.text(R.string.xt_upload_pdf_files), settle = false)
        answerPdfPicker(pdf("packing_slip_scan.pdf"))

        // queued while offline: the row says so and nothing reaches the backend
        host.waitFor { rows(docs).any { texts(it).containsAll(listOf(host.text(R.string.xt_packing_slip), host.text(R.string.xt_offline_docs_no_internet))) } }
        // Another 3.5 s of looper time passes while still offline, so the backend check below
        // covers that span too.
        host.settle(3_500)
        // Network info comes back here, but no callback fires until later, so the app still counts
        // as offline during the assert.
        shadowOf(connectivity).setActiveNetworkInfo(info)
        assertFalse(onlineDocs("ld_2026").any { it.type == DocumentType.PACKING_SLIP })

        // back online: the queue worker sends it as multipart and the list shows the uploaded file
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        host.waitFor { App.instance.isInternetConnected }
        // The queue gets up to 30 s after reconnecting to reach the backend.
        host.waitFor(30_000) { onlineDocs("ld_2026").any { it.type == DocumentType.PACKING_SLIP } }
        // The row's texts must equal the title alone, so the offline note has gone.
        host.waitFor { rows(docs).any { texts(it) == listOf(host.text(R.string.xt_packing_slip)) } }
        val uploaded = onlineDocs("ld_2026").first { it.type == DocumentType.PACKING_SLIP }
        assertEquals("car_prairie", uploaded.tenant_id)
    }

    @Test
    fun existingTypeAsksBeforeUploadingAnother() {
        openDelivered("Minneapolis", R.string.xt_tab_documents)
        val docs = documents()
        host.waitFor { host.text(R.string.xt_proof_of_delivery) in rowTitles(docs) }
        docs.requireView().requireViewById<View>(R.id.add_document_button).performClick()
        host.settle(300)
        chooseOption(host.text(R.string.xt_proof_of_delivery))
        // The negative button declines uploading a second document of a type the load already has.
        confirm(positive = false)
        val sheetTexts = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()
        // Declining ends the flow: no sheet still showing offers the PDF upload option.
        assertFalse(host.text(R.string.xt_upload_pdf_files) in sheetTexts)
    }

    @Test
    fun deliveredUsxLoadWithAllDocumentsIsSubmittedForPayment() {
        // The invoice and rate confirmation are seeded first, so the load holds the documents that
        // submitting for payment needs.
        uploadThroughApi("ld_2026", DocumentType.LOAD_INVOICE, "invoice_ld_2026.pdf")
        uploadThroughApi("ld_2026", DocumentType.RATE_CONFIRMATION, "ratecon_ld_2026.pdf")
        val booked = openDelivered("Minneapolis", R.string.xt_tab_documents)
        val submit = booked.requireView().requireViewById<TextView>(R.id.secondary_button)
        // The submit button is polled until it is shown and carries the submit label, because it
        // can appear with other text first.
        host.waitFor { submit.isShown && submit.text == host.text(R.string.xt_submit_for_payment) }
        submit.performClick()
        confirm()
        host.waitFor { host.text(R.string.xt_submit_payment_success) in host.texts() }
        // the screen shows the submitted load: completed, no contextual buttons
        host.waitFor { booked.requireView().requireViewById<TextView>(R.id.load_status).text == host.text(R.string.completed) }
        // Neither contextual button is shown for the completed load.
        assertFalse(submit.isShown || booked.requireView().requireViewById<View>(R.id.primary_button).isShown)
        val load = LoadRepository.getInstance().refreshLoadRX("ld_2026", false).blockingGet()
        // The backend now reports the load as finalled, read through the repository rather than
        // from the screen.
        assertEquals(LoadStatus.finalled, load.loadStatus)
    }
}
