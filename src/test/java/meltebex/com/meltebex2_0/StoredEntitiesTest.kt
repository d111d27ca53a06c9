package meltebex.com.meltebex2_0

import android.net.Uri
import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.BrowsingEventType
import meltebex.com.meltebex2_0.helper.BrowsingHistory
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.OfflineDocumentQueue
import meltebex.com.meltebex2_0.model.Carrier
import meltebex.com.meltebex2_0.model.OfflineBrowsingHistoryItem
import meltebex.com.meltebex2_0.model.OfflineLoadDocument
import meltebex.com.meltebex2_0.model.RmisRegistration
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's stored entities through its own classes: the signed-in user with its carrier (ToOne) and the
 * carrier's RMIS registration (User.save / User.loadCurrent, the session store's restore), the browsing
 * history and the offline document queue, and a logout's ObjectBoxHolder.close() followed by init().
 */
@RunWith(RobolectricTestRunner::class)
class StoredEntitiesTest {

    @Before
    fun freshStore() {
        AppHost.backend // any call the app makes goes to the backend's replacement
        emptyStoreAndSession()
    }

    /** Leaves no stored user or session behind for the tests that run after these in the same sandbox. */
    @After
    fun emptyStoreAndSession() {
        // Closing and reopening empties the store (see the end of the first test), so every test
        // starts without a stored user.
        ObjectBoxHolder.close()
        ObjectBoxHolder.init()
        TimeZoneTracker.reset() // (creates a session store when there is none, so before the logout)
        // Clears the session, so no signed-in user outlives a test.
        UserSessionStore.logout()
    }

    @Test
    fun userWithCarrierIsStoredReadBackAndGoneAfterReopen() {
        // An earlier user with its own carrier shows that saving another user replaces it.
        User(id = "u-old", email = "old@prairieline.example", carrier = Carrier(id = "c-old", name = "Old Carrier")).save()
        val rmis = RmisRegistration(isRmisSetup = true, fleetRegistered = true, w9Orw8Registered = true)
        val carrier = Carrier(id = "c-17", dot = "3141592", name = "Prairie Test Line", addressCity = "Fargo",
            timezone = "America/Chicago", loadFeedEnabled = true, rmisRegistration = rmis)
        val user = User(id = "u-2", email = "dana@prairieline.example", name = "Dana Driver", isCompanyAdmin = true,
            phone = "701-555-0100", enrollmentStatus = "driver_lite", carrier = carrier)
        user.save()
        // Saving stores the carrier and its registration along with the user; an id of 0 would
        // mean not stored.
        assertTrue("ids assigned", user.objectBoxId > 0 && carrier.objectBoxId > 0 && rmis.objectBoxId > 0)

        val read = User.loadCurrent()!!
        assertEquals(user, read) // every field, the carrier and its registration (data classes)
        assertEquals(user.objectBoxId, read.objectBoxId)
        assertEquals(carrier.objectBoxId, read.carrier.objectBoxId)
        assertEquals(rmis.objectBoxId, read.carrier.rmisRegistration!!.objectBoxId)
        assertTrue(read.carrier.isRMISCarrier() && read.isLiteDriver && read.isTestCarrier)
        // The user's time zone comes from the carrier's timezone field.
        assertEquals("America/Chicago", read.userTimeZone.id)
        // Only one user is kept: the earlier one went, with its carrier.
        assertEquals(listOf("u-2"), ObjectBoxHolder.boxStore.boxFor(User::class.java).all.map { it.id })
        assertEquals(listOf("c-17"), ObjectBoxHolder.boxStore.boxFor(Carrier::class.java).all.map { it.id })
        // A new session store restores the stored user, as on the app's next start.
        assertEquals(user, UserSessionStore.getInstance().currentUser)

        ObjectBoxHolder.close()
        assertTrue(ObjectBoxHolder.boxStore.isClosed)
        ObjectBoxHolder.init()
        assertFalse(ObjectBoxHolder.boxStore.isClosed)
        // After the reopen nothing of the user is left: no user, no carrier and no registration.
        assertNull(User.loadCurrent())
        assertTrue(ObjectBoxHolder.boxStore.boxFor(Carrier::class.java).all.isEmpty())
        assertTrue(ObjectBoxHolder.boxStore.boxFor(RmisRegistration::class.java).all.isEmpty())
    }

    @Test
    fun userReadBackAndSavedAgainKeepsItsCarrier() {
        User(id = "u-3", email = "sam@prairieline.example", carrier = Carrier(id = "c-18", name = "Prairie Line")).save()
        User.loadCurrent()!!.save() // as the app does when it changes the stored user after a start
        // A second save of the read-back user keeps the same carrier and adds no copy of it.
        assertEquals("c-18", User.loadCurrent()!!.carrier.id)
        assertEquals(listOf("c-18"), ObjectBoxHolder.boxStore.boxFor(Carrier::class.java).all.map { it.id })
    }

    @Test
    fun browsingHistoryIsLoggedAndCleared() {
        BrowsingHistory.logEvent(BrowsingEventType.searchLoadView, mapOf("loadId" to "L-5"))
        BrowsingHistory.logEvent(BrowsingEventType.loadsPastSearch, mapOf("query" to "Fargo"))
        val items = OfflineBrowsingHistoryItem.getAll()
        // Items come back in the order they were logged.
        assertEquals(listOf("searchLoadView", "loadsPastSearch"), items.map { it.eventType })
        // The event data is stored as the map's JSON.
        assertEquals(listOf("""{"loadId":"L-5"}""", """{"query":"Fargo"}"""), items.map { it.eventData })
        assertTrue(items.all { it.objectBoxId > 0 })
        assertNotEquals(items[0].objectBoxId, items[1].objectBoxId)
        BrowsingHistory.clearHistory()
        assertTrue(OfflineBrowsingHistoryItem.getAll().isEmpty())
    }

    @Test
    fun offlineDocumentIsQueuedStoredAndDeleted() {
        val uri = Uri.fromFile(File(RuntimeEnvironment.getApplication().cacheDir, "pod-L-5.pdf"))
        val doc = OfflineLoadDocument.create("L-5", "c-17", DocumentType.PROOF_OF_DELIVERY, uri, null,
            LoadsViewModel.LoadsFilters.FilterType.MySchedule)
        OfflineDocumentQueue.enqueueDocument(doc)
        assertTrue(doc.objectBoxId > 0)
        // The first value the queue emits already holds the enqueued document.
        val queued = OfflineDocumentQueue.observeOfflineDocuments().blockingFirst()
        assertEquals("L-5", queued.loadId)
        assertEquals(listOf(doc), queued.offlineDocuments)
        assertEquals(listOf(doc.objectBoxId), OfflineLoadDocument.loadAll().map { it.objectBoxId })
        // Only the uri's string form is stored.
        assertEquals(uri.toString(), OfflineLoadDocument.loadAll().single().uri)

        // Deletion runs asynchronously. The test waits for the state that names L-5 and asks for a
        // document refresh, and fails after ten seconds rather than hanging.
        OfflineDocumentQueue.deleteDocumentAsync(doc.objectBoxId)
        val deleted = OfflineDocumentQueue.observeOfflineDocuments()
            .filter { it.loadId == "L-5" && it.refreshLoadDocuments }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertTrue(deleted.offlineDocuments.isEmpty())
        assertTrue(OfflineLoadDocument.loadAll().isEmpty())
    }
}
