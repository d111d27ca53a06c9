/*
 * Drives the app through AppHost as a user signed in with biometric login on, sets the security
 * setting in AppPrefs, sends the app to the background, then brings it back or starts it again
 * from the splash screen. Each test waits for the prompt recorded by ShadowBiometricPrompt, or
 * asserts that none appeared, and then settles that prompt by hand. Success must end on
 * HomeActivity with the last foreground time back at 0. An error must end on SignInActivity with
 * the refresh token and the current user cleared.
 */
package meltebex.com.meltebex2_0

import android.hardware.biometrics.BiometricPrompt
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * The biometric gate: with biometric login on, an app that went to the background asks for the sensor (Robolectric's
 * stand-in) when it comes back or is started again.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricGateTest {
    private val host = AppHost()

    @Before
    fun signedInWithBiometrics() {
        host.resetApp()
        host.biometrics(true)
        host.startSignedIn("admin@prairieline.example", "Admin#2026")
    }

    /** Security set to [setting] (0: immediately, -1: off), the person leaves the app. */
    private fun away(setting: Int) {
        AppPrefs.setBiometricLogin(setting)
        host.toBackground()
    }

    @Test
    fun comingBackAsksAndARecognisedUserGoesOn() {
        away(0)
        host.toForeground()
        host.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        host.settle(500)
        assertEquals(0L, AppPrefs.getLastForegroundTime())
        assertTrue(host.current is HomeActivity)
    }

    @Test
    fun startAgainAsksAndAPromptErrorSignsTheUserOut() {
        away(0)
        host.start(SplashActivity::class.java)
        host.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        host.waitForScreen(SignInActivity::class.java)
        assertNull(AppPrefs.refreshToken)
        assertNull(UserSessionStore.getInstance().currentUser)
    }

    @Test
    fun comingBackTheNextDayWithDailyAsks() {
        away(24)
        // Backdates the last foreground time by 24 * 60 * 60 * 1000 = 86,400,000 ms, a full day,
        // so the return falls on the next day for the setting this test calls daily.
        AppPrefs.lastForegroundTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        host.toForeground()
        host.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
    }

    @Test
    fun comingBackWithTheSettingOffAsksNothing() {
        away(-1)
        host.toForeground()
        // Lets a full second pass so that a prompt shown late would still be caught before the
        // test asserts that there is none.
        host.settle(1_000)
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())
    }
}
