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
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import io.reactivex.rxjava3.core.Observable
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 9: after the start the app syncs its data in the background (DataListener) and follows the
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

    private fun startSignedIn(email: String, password: String) {
        UserSessionStore.getInstance().signInWithEmailAndPassword(email, password).blockingGet()
        host.start(SplashActivity::class.java)
        host.waitForScreen(HomeActivity::class.java)
    }

    /** The stream's latest value (null before its first, or while it is still being fetched), read without waiting. */
    private fun <T : Any> latest(stream: Observable<T>): T? {
        var value: T? = null
        stream.subscribe { value = it }.dispose()
        return value
    }

    /** The backend's part: it stamps a user's node when his notifications or bids change. */
    private fun stamp(path: String) = FirebaseDatabase.getInstance().getReference(path).setValue(System.currentTimeMillis())

    @Test
    fun driverGetsNoLanes() {
        startSignedIn("driver@prairieline.example", "Driver#2026")
        host.waitFor { latest(LoadRepository.getInstance().activeMissions)?.isNotEmpty() == true }
        host.settle(1_000)
        assertEquals(null, latest(LaneRepository.getInstance().lanes))
    }

    @Test
    fun rmisStampRefreshesTheSessionOfANonRmisCarrier() {
        startSignedIn("admin@lonestarhaulers.example", "Admin#2026")
        host.waitFor { latest(LoadRepository.getInstance().activeMissions)?.isNotEmpty() == true }
        val token = AppPrefs.token
        stamp("rmis/2718281")
        host.waitFor { AppPrefs.token != token }
        assertNotEquals(token, AppPrefs.token)
    }
}

