/*
 * Each test changes the tokens, expiry or password held in AppPrefs and then makes one blocking
 * drivers call, so which path AuthInterceptor takes depends only on those values. The @Before
 * signs the admin in first.
 */
package meltebex.com.meltebex2_0

import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SignInActivity
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every backend call keeps the session alive (AuthInterceptor): refresh, sign in again, or kick out. */
@RunWith(RobolectricTestRunner::class)
class SessionJobTest {
    private val host = AppHost()
    private fun drivers() = AppApi.getDriversByCarrierId2("car_prairie").blockingGet()

    @Before
    fun signIn() {
        host.resetApp()
        host.signedIn("admin@prairieline.example", "Admin#2026")
    }

    @Test
    fun expiredAccessTokenIsRefreshedBeforeTheNextCall() {
        val (token, refreshToken) = AppPrefs.token to AppPrefs.refreshToken
        // One millisecond in the past, so the token counts as expired before the call.
        AppPrefs.tokenExpiresAt = System.currentTimeMillis() - 1
        assertTrue(drivers().isNotEmpty())
        assertNotEquals(token, AppPrefs.token)
        assertNotEquals(refreshToken, AppPrefs.refreshToken)
        assertTrue(AppPrefs.tokenExpiresAt > System.currentTimeMillis())
    }

    @Test
    fun refusedRefreshSignsInAgainWithStoredCredentials() {
        // Tokens the backend does not know: the refresh is refused and the call succeeds only by
        // signing in again with the stored email and password.
        AppPrefs.refreshToken = "rt_unknown"
        AppPrefs.token = "at_unknown"
        AppPrefs.tokenExpiresAt = System.currentTimeMillis() - 1
        assertTrue(drivers().isNotEmpty())
        assertNotEquals("at_unknown", AppPrefs.token)
        assertNotEquals("rt_unknown", AppPrefs.refreshToken)
    }

    @Test
    fun callStillRefusedAfterSigningInAgainKicksOutToSignIn() {
        // A running home gives the kick-out a screen to leave; with an unknown token and a changed
        // stored password, signing in again fails too, the call throws and the refresh token is
        // cleared.
        host.start(HomeActivity::class.java)
        host.settle(1_000)
        AppPrefs.token = "at_unknown"
        AppPrefs.password = "Changed#2026"
        assertTrue(runCatching { drivers() }.isFailure)
        host.waitForScreen(SignInActivity::class.java)
        assertNull(AppPrefs.refreshToken)
    }
}
