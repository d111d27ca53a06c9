/*
 * Tests of the Account tab run under Robolectric through AppHost, the way a person uses the app:
 * each resets the app, signs in, starts it from the splash screen, and opens the tab. They then
 * tap, confirm dialogs, and check three places: the screen, the local session (AppPrefs and
 * UserSessionStore), and the backend, called directly through AppApi.
 */
package meltebex.com.meltebex2_0

import android.net.ConnectivityManager
import android.widget.ProgressBar
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign out, delete the account and the Account tab, from the start through the Account tab. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {
    /**
     * JUnit makes a new test instance for each test, so each test has its own host and
     * outside-intent list.
     */
    private val host = AppHost()

    /**
     * Only the deletion test starts its own backend; for the others this does nothing.
     */
    @After
    fun backToSharedBackend() = host.backToSharedBackend()

    /** Signs in, starts the app and opens the Account tab as a person would; with [ownBackend], against a backend of the test's own. */
    private fun accountTab(email: String, password: String, name: String, ownBackend: Boolean = false): HomeActivity {
        host.resetApp()
        if (ownBackend) host.ownBackend()
        val home = host.startSignedIn(email, password)
        host.tap(R.id.navigation_account)
        host.waitFor { name in host.texts() }
        return home
    }

    @Test
    fun partlyRegisteredCarrierShowsItsComplianceProgress() {
        accountTab("test@sandbox.example", "Test#2026", "Sam Tester")
        assertTrue(host.texts().containsAll(listOf("Test Carrier Sandbox", "1000001", "4/5")))
        // 80 is 4 of 5 as a percentage, the same ratio as the 4/5 text.
        assertEquals(80, (host.shown(R.id.circularProgressbar) as ProgressBar).progress)
        host.tap(R.id.rmis_arrow)
        assertNotNull(host.shown(R.id.supplier_diversity_text))
    }

    @Test
    fun signOutEndsTheSessionHereAndOnTheBackend() {
        val home = accountTab("admin@prairieline.example", "Admin#2026", "Dana Whitfield")
        // Read before signing out, as sign-out clears it; it is used afterwards to ask the backend
        // directly.
        val refreshToken = AppPrefs.refreshToken!!
        host.tap(R.id.sign_out_container)
        assertEquals(host.text(R.string.want_to_log_out_erotem), host.confirm())
        host.waitFor { home.isFinishing }
        assertNull(AppPrefs.refreshToken)
        assertNull(UserSessionStore.getInstance().currentUser)
        // No new access token for the old refresh token shows the backend ended the session too.
        assertNull(AppApi.refreshAccessToken(refreshToken).blockingGet().body()?.data?.refreshAccessToken)

        // A fresh start with no stored session lands on the sign-in screen.
        host.start(SplashActivity::class.java)
        host.waitForScreen(SignInActivity::class.java)
        assertNull(UserSessionStore.getInstance().currentUser)
        // Signing in again in the same run of the app works.
        host.signIn("driver@prairieline.example", "Driver#2026")
        host.waitForScreen(HomeActivity::class.java)
        host.waitFor { UserSessionStore.getInstance().currentUser?.id == "usr_driver" }
    }

    @Test
    fun signOutOfflineIsRefusedAndKeepsTheSession() {
        val home = accountTab("driver@prairieline.example", "Driver#2026", "Marcus Reyes")
        // The network is dropped in two steps: the active network info is cleared, and each
        // registered callback is told the network was lost. This lets App's monitor see the
        // change.
        val connectivity = App.instance.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network!!) }
        host.waitFor { !App.instance.isInternetConnected }

        host.tap(R.id.sign_out_container)
        // Sign-out is refused with a message, and the checks below show nothing was cleared.
        host.waitFor { host.text(R.string.no_internet_connection_excl) in host.texts() }
        assertFalse(home.isFinishing)
        assertNotNull(AppPrefs.refreshToken)
        assertEquals("usr_driver", UserSessionStore.getInstance().currentUser?.id)
    }

    @Test
    fun deletingTheAccountRemovesTheUserFromTheBackendAndSignsOut() {
        // A backend of its own, so the deleted user stays in the one the other tests share.
        accountTab("admin@prairieline.example", "Admin#2026", "Dana Whitfield", ownBackend = true)
        host.tap(R.id.account_management_container)
        host.waitFor { host.shown(R.id.delete_account_button) != null }
        host.tap(R.id.delete_account_button)
        assertEquals(host.text(R.string.xt_hate_to_see_you_go), host.confirm())
        host.waitForScreen(SignInActivity::class.java)
        assertNull(AppPrefs.refreshToken)
        assertNull(UserSessionStore.getInstance().currentUser)
        // The sign-in is repeated until the backend rejects it; a failed call counts as not yet.
        host.waitFor {
            runCatching {
                AppApi.postSignIn2("admin@prairieline.example", "Admin#2026").blockingGet().body()?.data?.signIn == null
            }.getOrDefault(false)
        }
    }
}
