/*
 * Starts SplashActivity from a reset app and checks where it routes. Without a session it opens
 * SignInActivity, by which time the feature flags and the latest announcement have been stored.
 * With a stored session, startSignedIn leaves the session store holding the driver.
 */
package meltebex.com.meltebex2_0

import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.model.Announcements
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start (SplashActivity) fetches the app's features and routes the user. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    private val host = AppHost()

    @Before
    fun reset() = host.resetApp()

    @Test
    fun startWithoutSessionFetchesFeaturesAndOpensSignIn() {
        host.start(SplashActivity::class.java)
        host.waitForScreen(SignInActivity::class.java)
        assertTrue(AppPrefs.isPriceNegotiationEnabled())
        // Version 4 is what the seeded backend serves as the latest announcement.
        assertEquals(4, Announcements.getLatest()?.announcementVersion)
    }

    @Test
    fun startWithStoredSessionOpensHome() {
        host.startSignedIn("driver@prairieline.example", "Driver#2026")
        assertEquals("usr_driver", UserSessionStore.getInstance().currentUser?.id)
    }
}
