package meltebex.com.meltebex2_0

import com.google.firebase.database.FirebaseDatabase
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.BidManager
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.datamanagement.LaneRepository
import meltebex.com.meltebex2_0.datamanagement.LoadFeedService
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.TrailerRepository
import meltebex.com.meltebex2_0.datamanagement.TruckStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.BadgeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * After the start the app syncs its data in the background (DataListener) and follows the
 * Realtime Database stamps the backend writes.
 */
@RunWith(RobolectricTestRunner::class)
class SyncJobTest {
    private val host = AppHost()

    @Before
    fun reset() {
        host.resetApp()
        host.waitOnline()
    }

    @After
    fun backToSharedBackend() = host.backToSharedBackend()

    /** The stream's latest value (null before its first, or while it is still being fetched), read without waiting. */
    private fun <T : Any> latest(stream: Observable<T>): T? {
        var value: T? = null
        // Only a value emitted during subscribe is caught, and disposing at once leaves no
        // subscription behind between polls.
        stream.subscribe { value = it }.dispose()
        return value
    }

    /** The backend's part: it stamps a user's node when his notifications or bids change. */
    private fun stamp(path: String) = FirebaseDatabase.getInstance().getReference(path).setValue(System.currentTimeMillis())

    @Test
    fun adminsSyncKeepsTrailersTrucksMissionsLanesAndOffers() {
        host.startSignedIn("admin@prairieline.example", "Admin#2026")
        host.waitFor {
            // Waits until all five collections are non-empty.
            latest(LoadRepository.getInstance().activeMissions)?.isNotEmpty() == true &&
                latest(LaneRepository.getInstance().lanes)?.isNotEmpty() == true &&
                latest(LoadFeedService.getInstance().offeredLoads)?.isNotEmpty() == true &&
                TruckStore.getInstance().trucks.value?.isNotEmpty() == true &&
                (TrailerRepository::class.java.getDeclaredField("trailers").apply { isAccessible = true }
                    .get(TrailerRepository.getInstance()) as List<*>).isNotEmpty()
        }
    }

    @Test
    fun stampsUnderTheUsersNodeRefreshBidsAndNotifications() {
        // A backend of its own: the bid and the notification made here stay out of the shared one.
        val own = host.ownBackend()
        host.startSignedIn("admin@prairieline.example", "Admin#2026")
        host.waitFor { latest(EventRepository.getInstance().notifications)?.isNotEmpty() == true }

        // Elsewhere (another device) the carrier bids on ld_1003; the backend stamps the bids node.
        AppApi.postNewBid2(meltebex.com.meltebex2_0.api.models.PostLoadFeedBidRequest(1500f, null, "3141592", "ld_1003")).blockingGet()
        // Posting alone does not reach the app's bids; only the stamp below refreshes them.
        assertFalse(latest(BidManager.getInstance().bidsStream)!!.containsKey("ld_1003"))
        stamp("users/usr_admin/bids")
        // ld_1014 is already on the backend, so the refreshed bids must hold both loads.
        host.waitFor { latest(BidManager.getInstance().bidsStream)?.keys?.containsAll(listOf("ld_1003", "ld_1014")) == true }

        // A new notification for the user; the backend stamps the events node.
        addNotification(own, "evt_new")
        stamp("users/usr_admin/events")
        host.waitFor { latest(EventRepository.getInstance().notifications)?.any { it.id == "evt_new" } == true }
    }

    /** The backend's part: it keeps a new notification for the admin (its replacement offers no call for it). */
    @Suppress("UNCHECKED_CAST")
    private fun addNotification(server: backend.BackendServer, id: String) {
        // The backend's replacement keeps its data in a private db, reached by reflection.
        val db = backend.BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(server)
        val now = System.currentTimeMillis()
        val note = com.google.gson.JsonParser.parseString(
            """{"id":"$id","recipient":"usr_admin","eventType":"LOAD_OFFER","targetObjectType":"load","targetObjectId":"ld_1003",
               "targetCarrierDot":"3141592","targetUserId":"usr_admin","expirationDate":${now + 86_400_000},"active":true,
               "createdAt":$now,"modifiedAt":$now,"pushNotifications":[{"id":"p_$id","title":"New load offer","message":"m","url":null}]}"""
        ).asJsonObject
        // The write happens under the db object's lock, which the reads in these tests also take.
        synchronized(db) {
            (db.javaClass.getDeclaredField("notifications").apply { isAccessible = true }.get(db) as MutableMap<String, com.google.gson.JsonObject>)[id] = note
        }
    }

    @Test
    fun driverGetsNoLanes() {
        host.startSignedIn("driver@prairieline.example", "Driver#2026")
        host.waitFor { latest(LoadRepository.getInstance().activeMissions)?.isNotEmpty() == true }
        // A further second lets lanes arrive if they would. Null means the stream never got a
        // value, not even an empty list.
        host.settle(1_000)
        assertEquals(null, latest(LaneRepository.getInstance().lanes))
    }

    @Test
    fun rmisStampRefreshesTheSessionOfANonRmisCarrier() {
        host.startSignedIn("admin@lonestarhaulers.example", "Admin#2026")
        host.waitFor { latest(LoadRepository.getInstance().activeMissions)?.isNotEmpty() == true }
        val token = AppPrefs.token
        // A stamp under rmis/ for this carrier makes the app refresh its session, seen as a new
        // access token.
        stamp("rmis/2718281")
        host.waitFor { AppPrefs.token != token }
        assertNotEquals(token, AppPrefs.token)
    }
}

