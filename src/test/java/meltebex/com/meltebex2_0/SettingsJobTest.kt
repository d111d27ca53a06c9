/*
 * settingsTab walks every test through sign-in, the splash, Account -> Settings and one of the
 * four settings tabs (0 theme, 1 biometric login, 2 daily load matches, as the tests use them).
 * The tests then tap controls and read the results from AppPrefs, AppCompatDelegate or the backend
 * user record. restore runs after each test and puts back the process-wide night mode,
 * AccountFragment's open-settings default and the shared backend, as these outlive the test's
 * activity.
 */
package meltebex.com.meltebex2_0

import android.provider.Settings
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui.BaseFragment.DarkModeConfig
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui_xt.account.AccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Theme and daily load-match notifications, and the biometric login settings page, through Account -> Settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val host = AppHost()

    @After
    fun restore() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        AccountFragment.setOpenSettingsByDefault(false)
        host.backToSharedBackend()
    }

    /**
     * Signs in, starts the app, opens Account -> Settings and the settings tab at [tab]; with [ownBackend], against
     * a backend of the test's own.
     */
    private fun settingsTab(email: String, password: String, tab: Int, biometrics: Boolean = false, ownBackend: Boolean = false): HomeActivity {
        host.resetApp()
        if (ownBackend) host.ownBackend()
        if (biometrics) host.biometrics(true)
        host.signedIn(email, password)
        // Biometric login starts at -1, the off value the switch test returns to, whatever the
        // sign-in left.
        AppPrefs.setBiometricLogin(-1)
        host.start(SplashActivity::class.java)
        val home = host.waitForScreen(HomeActivity::class.java)
        host.tap(R.id.navigation_account)
        host.tap(R.id.settings_container)
        // The tab strip is filled in after the screen opens, so the click waits for all four tabs.
        host.waitFor { (host.shown(R.id.settings_tabs) as? TabLayout)?.tabCount == 4 }
        (host.shown(R.id.settings_tabs) as TabLayout).getTabAt(tab)!!.view.performClick()
        host.settle(500)
        return home
    }

    @Test
    fun smartBatchingToggleSavesDailyLoadMatchesOnTheBackend() {
        // A backend of its own, so the shared one keeps the seeded preferences.
        settingsTab("driver@prairieline.example", "Driver#2026", 2, ownBackend = true)
        assertFalse((host.shown(R.id.smart_batching_toggle) as CompoundButton).isChecked)
        host.tap(R.id.smart_batching_toggle)

        // Signing in again fetches a fresh user record, so the wait only ends once the backend has
        // saved the preference: LOAD_MATCH while on, an empty list once off.
        host.waitFor {
            UserSessionStore.getInstance().signInWithEmailAndPassword("driver@prairieline.example", "Driver#2026").blockingGet()
                .user?.prefs?.dailyNotifications == listOf("LOAD_MATCH")
        }
        host.tap(R.id.smart_batching_toggle)
        host.waitFor {
            UserSessionStore.getInstance().signInWithEmailAndPassword("driver@prairieline.example", "Driver#2026").blockingGet()
                .user?.prefs?.dailyNotifications?.isEmpty() == true
        }
    }

    @Test
    fun darkThemeIsStoredAndApplied() {
        settingsTab("admin@prairieline.example", "Admin#2026", 0)
        host.tap(R.id.radio_dark)
        // The choice is both stored in AppPrefs and applied at once as AppCompat's default night
        // mode.
        assertEquals(DarkModeConfig.YES, AppPrefs.getLightDarkModeConfig())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun biometricLoginChoicesAreStored() {
        settingsTab("admin@prairieline.example", "Admin#2026", 1, biometrics = true)
        val switch = host.shown(R.id.biometric_switch) as CompoundButton
        assertTrue(switch.isEnabled && !switch.isChecked)
        host.tap(R.id.biometric_switch)
        // Turning the switch on stores 5; each radio stores its own value (0, 24), and turning it
        // off goes back to -1 and zeroes the last foreground time.
        assertEquals(5, AppPrefs.getBiometricLogin())
        host.tap(R.id.radioImmediately)
        assertEquals(0, AppPrefs.getBiometricLogin())
        host.tap(R.id.radioTwentyFour)
        assertEquals(24, AppPrefs.getBiometricLogin())
        host.tap(R.id.biometric_switch)
        assertEquals(-1, AppPrefs.getBiometricLogin())
        assertEquals(0L, AppPrefs.getLastForegroundTime())
    }

    @Test
    fun withoutBiometricsTheSwitchIsOffAndTheMessageOpensEnrolment() {
        settingsTab("admin@prairieline.example", "Admin#2026", 1)
        assertFalse((host.shown(R.id.biometric_switch) as CompoundButton).isEnabled)
        // With biometrics not set up the switch is disabled, and the message under it starts the
        // system's biometric enrolment screen instead; the setting stays off.
        host.shown(R.id.biometric_switch_message)!!.performClick()
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, shadowOf(host.current).nextStartedActivity?.action)
        assertEquals(-1, AppPrefs.getBiometricLogin())
    }
}
