package meltebex.com.meltebex2_0

import android.hardware.biometrics.BiometricManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import backend.BackendServer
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** Job 43 (theme and daily load-match notifications) and job 5's settings page, through Account -> Settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val host = AppHost()
    private var ownBackend: BackendServer? = null

    @After
    fun restore() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        AccountFragment.setOpenSettingsByDefault(false)
        ownBackend?.let {
            System.setProperty("carrier.backend", AppHost.backend.baseUrl())
            it.stop()
        }
    }

    /** Signs in, starts the app, opens Account -> Settings and the settings tab at [tab]. */
    private fun settingsTab(email: String, password: String, tab: Int, biometrics: Boolean = false): HomeActivity {
        host.resetApp()
        ownBackend?.let { System.setProperty("carrier.backend", it.baseUrl()) }
        if (biometrics) {
            Shadow.extract<ShadowBiometricManager>(App.instance.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        }
        host.waitOnline()
        UserSessionStore.getInstance().signInWithEmailAndPassword(email, password).blockingGet()
        AppPrefs.setBiometricLogin(-1)
        host.start(SplashActivity::class.java)
        val home = host.waitForScreen(HomeActivity::class.java)
        tap(R.id.navigation_account)
        tap(R.id.settings_container)
        host.waitFor { (shown(R.id.settings_tabs) as? TabLayout)?.tabCount == 4 }
        (shown(R.id.settings_tabs) as TabLayout).getTabAt(tab)!!.view.performClick()
        host.settle(500)
        return home
    }

    private fun shown(id: Int, root: View = host.current.window.decorView): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(id, root.getChildAt(i))?.let { return it }
        return null
    }

    private fun tap(id: Int) {
        host.waitFor { shown(id) != null }
        shown(id)!!.performClick()
        host.settle(300)
    }

    @Test
    fun smartBatchingToggleSavesDailyLoadMatchesOnTheBackend() {
        // A backend of its own, so the shared one keeps the seeded preferences.
        ownBackend = BackendServer.start(0)
        settingsTab("driver@prairieline.example", "Driver#2026", 2)
        assertFalse((shown(R.id.smart_batching_toggle) as CompoundButton).isChecked)
        tap(R.id.smart_batching_toggle)

        host.waitFor {
            UserSessionStore.getInstance().signInWithEmailAndPassword("driver@prairieline.example", "Driver#2026").blockingGet()
                .user?.prefs?.dailyNotifications == listOf("LOAD_MATCH")
        }
        tap(R.id.smart_batching_toggle)
        host.waitFor {
            UserSessionStore.getInstance().signInWithEmailAndPassword("driver@prairieline.example", "Driver#2026").blockingGet()
                .user?.prefs?.dailyNotifications?.isEmpty() == true
        }
    }

    @Test
    fun darkThemeIsStoredAndApplied() {
        settingsTab("admin@prairieline.example", "Admin#2026", 0)
        tap(R.id.radio_dark)
        assertEquals(DarkModeConfig.YES, AppPrefs.getLightDarkModeConfig())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun biometricLoginChoicesAreStored() {
        settingsTab("admin@prairieline.example", "Admin#2026", 1, biometrics = true)
        val switch = shown(R.id.biometric_switch) as CompoundButton
        assertTrue(switch.isEnabled && !switch.isChecked)
        tap(R.id.biometric_switch)
        assertEquals(5, AppPrefs.getBiometricLogin())
        tap(R.id.radioImmediately)
        assertEquals(0, AppPrefs.getBiometricLogin())
        tap(R.id.radioTwentyFour)
        assertEquals(24, AppPrefs.getBiometricLogin())
        tap(R.id.biometric_switch)
        assertEquals(-1, AppPrefs.getBiometricLogin())
        assertEquals(0L, AppPrefs.getLastForegroundTime())
    }

    @Test
    fun withoutBiometricsTheSwitchIsOffAndTheMessageOpensEnrolment() {
        settingsTab("admin@prairieline.example", "Admin#2026", 1)
        assertFalse((shown(R.id.biometric_switch) as CompoundButton).isEnabled)
        shown(R.id.biometric_switch_message)!!.performClick()
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, shadowOf(host.current).nextStartedActivity?.action)
        assertEquals(-1, AppPrefs.getBiometricLogin())
    }
}
