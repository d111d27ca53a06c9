package meltebex.com.meltebex2_0

import android.hardware.biometrics.BiometricPrompt
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

/** Job 5's gate: with biometric login on, the start asks for the sensor (Robolectric's stand-in) first. */
@RunWith(RobolectricTestRunner::class)
class BiometricGateTest {
    private val host = AppHost()

    @Before
    fun signedInWithBiometricLoginAlways() {
        host.resetApp()
        host.biometrics(true)
        host.signedIn("admin@prairieline.example", "Admin#2026")
        AppPrefs.setBiometricLogin(0)
        AppPrefs.setLastForegroundTime(System.currentTimeMillis() - 1_000)
        host.start(SplashActivity::class.java)
        host.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
    }

    @Test
    fun recognisedUserGoesOnToHome() {
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        host.waitForScreen(HomeActivity::class.java)
        assertEquals(0L, AppPrefs.getLastForegroundTime())
    }

    @Test
    fun promptErrorSignsTheUserOut() {
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        host.waitForScreen(SignInActivity::class.java)
        assertNull(AppPrefs.refreshToken)
        assertNull(UserSessionStore.getInstance().currentUser)
    }
}
