package meltebex.com.meltebex2_0.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Features
import meltebex.com.meltebex2_0.api.models.PostUpdateUserRequest
import meltebex.com.meltebex2_0.api.MeltebexApi
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.datamanagement.FeatureManager
import meltebex.com.meltebex2_0.datamanagement.SessionManager
import meltebex.com.meltebex2_0.datamanagement.SyncManager
import meltebex.com.meltebex2_0.databinding.SplashBaseBinding
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.ThemeSettings.DarkModeConfig
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: SplashBaseBinding

    private var compositeDisposable = be.a_2()

    private fun showBiometricPrompt() {
        val executor =  ContextCompat.getMainExecutor(this)

        val biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    sg.a_2.a.a("#Biometric onAuthentication Error : $errorCode : $errString")
                    retryUserUpdate()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    sg.a_2.a.a("#Biometric onAuthentication Failed")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    sg.a_2.a.a("#Biometric onAuthentication Success")

                    // Resetting to 0 stops the next routing pass from prompting again at once.
                    AppPrefs.setLastForegroundTime(0)
                    loadUserAndContinue()
                }
            })

        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .e(getString(R.string.xt_biometrics))
            .d(getString(R.string.xt_biometric_reason))
            .c(getString(R.string.xt_signout))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    private fun applyThemeFromPreference() {
        val theme = AppPrefs.getLightDarkConfig()
        when (theme) {
            DarkModeConfig.NO -> applyNightMode(DarkModeConfig.NO)
            DarkModeConfig.YES -> applyNightMode(DarkModeConfig.YES)
            DarkModeConfig.FOLLOW_SYSTEM -> applyNightMode(DarkModeConfig.FOLLOW_SYSTEM)
        }
    }

    private fun applySplashLogo() {
        val theme = AppPrefs.getLightDarkConfig()
        when (theme) {
            DarkModeConfig.NO -> binding.activitySplashLogoView.setImageResource(R.drawable.xt_ic_logo_light_mode)
            DarkModeConfig.YES -> binding.activitySplashLogoView.setImageResource(R.drawable.xt_ic_logo_dark_mode)
            DarkModeConfig.FOLLOW_SYSTEM -> {
                if (isDarkMode()) {
                    binding.activitySplashLogoView.setImageResource(R.drawable.xt_ic_logo_dark_mode)
                } else {
                    binding.activitySplashLogoView.setImageResource(R.drawable.xt_ic_logo_light_mode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode is set before super.onCreate so the activity is built with the chosen
        // configuration rather than recreated afterwards; the theme must also be set before super.
        applyThemeFromPreference()
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_xt_splash)
        
        applySplashLogo()

        if (SessionManager.hasRefreshToken()) {
            SessionManager.getInstance().currentUser?.let {
                val userId = it.id
                if(userId != null) {
                    j7.a_2.a(u8.a_2.a).c(userId)
                    o6.a_2.a(u8.a_2.a).b(userId)
                }
            }
            if (App.getInstance().isAppInForeground)
                SyncManager.getInstance().start()
        }

        // Hit config endpoint before decisioning
        val disposable = FeatureManager.getInstance().refreshFeatures2()
            .y(3000, TimeUnit.MILLISECONDS)
            .x(ue.a_2.b())
            .p(ae.a_2.a())
            .v({
                onConfigFetched()
            }, {
                // On error, including the 3000 ms timeout, the update check is skipped and routing
                // goes straight to link handling.
                sg.a_2.a.f(it)
                handleDynamicLink()
            })
        compositeDisposable.c(disposable)

        var intentExtras = intent.extras
        if (intentExtras == null) {
            intentExtras = Bundle()
        }

        // The flag is written in onSaveInstanceState, so after a recreation the notification
        // extras are not handled a second time.
        val processedDeepLink = savedInstanceState?.getBoolean("PROCESSED_DEEP_LINKS", false) ?: false

        if (!processedDeepLink) {
            sg.a_2.a.a("#APP notification clicked")

            val eventId: String? = intentExtras.getString("eventId")
            if (eventId != null) {
                // Opening from a notification marks that event read.
                EventRepository.getInstance().markEventsRead(listOf(eventId))
                // Each key is removed once consumed and the trimmed bundle is written back below,
                // so a later read of the intent does not repeat the action.
                intentExtras.remove("eventId")
            }

            val deepLink: String? = intentExtras.getString("link")
            if (deepLink != null) {
                DeepLinkHandler.getInstance().setPendingLink(deepLink)
                intentExtras.remove("link")
            }

            val Url: String? = intentExtras.getString("url")
            if (Url != null) {
                // Both "link" and "url" feed the same pending-link call; when both are present,
                // "url" is passed second.
                DeepLinkHandler.getInstance().setPendingLink(Url)
                intentExtras.remove("url")
            }
            intent.replaceExtras(intentExtras)
        }
    }

    /**
     * A pending app update takes priority; link handling resumes from the dialog's dismiss
     * callback instead of here.
     */
    private fun onConfigFetched() {
        val updates = FeatureManager.getInstance().getAppUpdates()
        if (updates != null) {
            showUpdateDialog(updates)
            return
        }
        handleDynamicLink()
    }

    fun handleDynamicLink() {

        // Note: use getDynamicLink to get the Dynamic Link
        val pendingDynamicLinkData = d8.a_2.a(u8.a_2.a).a(intent)
        // Bound to this activity, so the listeners are dropped if it is destroyed first.
        pendingDynamicLinkData.addOnSuccessListener(this) { pendingDynamicLinkData ->
            // Get deep link from result (may be null if no link is found)
            val deepLink: Uri?
            if (pendingDynamicLinkData != null) {
                deepLink = pendingDynamicLinkData.a()
                if (deepLink != null) {
                    val signinIntent: Intent = DeepLinkHandler.getInstance().getIntentForLink(deepLink)
                    startActivity(signinIntent)
                } else {
                    routeAuthenticatedUser()
                }
            } else {
                routeAuthenticatedUser()
            }
        }.addOnFailureListener(this) { e -> sg.a_2.a.h(e, "getDynamicLink:onFailure") }
    }

    private fun routeAuthenticatedUser() {
        // Without a refresh token there is no session, and the task is cleared so back cannot
        // return to the splash.
        if (!SessionManager.hasRefreshToken()) {
            val signInIntent = Intent(applicationContext, SignInActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(signInIntent)
        } else {
            sg.a_2.a.a("========= canAuthenticate Strong : ${BiometricManager.from(this).canAuthenticate(Authenticators.BIOMETRIC_STRONG)}")
            sg.a_2.a.a("========= canAuthenticate Weak : ${BiometricManager.from(this).canAuthenticate(Authenticators.BIOMETRIC_WEAK)}")

            // The timed prompt applies only when strong biometrics are enrolled and usable;
            // otherwise the user is loaded directly.
            if (BiometricManager.from(this).canAuthenticate(Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {

                    val lastForegroundTime =  AppPrefs.getLastForegroundTime()
                    val preferredTime = AppPrefs.getBiometricLogin()
                    // A last-foreground time of 0 is written after a successful prompt, so no
                    // prompt follows immediately; a negative preference skips prompting.
                    if(preferredTime >= 0 && lastForegroundTime > 0) {
                        val currentTime = System.currentTimeMillis()
                        // Preference: 0 = always, 1/5/10/30 = minutes since last foreground, 24 = daily
                        when(preferredTime) {
                            0 -> {
                                showBiometricPrompt()
                                return
                            }
                            1 -> {
                                // Thresholds are in milliseconds, e.g. 5 minutes = 5 * 60 * 1000 =
                                // 300000.
                                if((currentTime - lastForegroundTime) >= 1 * 60 * 1000) {
                                    showBiometricPrompt()
                                    return
                                }
                            }
                            5 -> {
                                if((currentTime - lastForegroundTime) >= 5 * 60 * 1000) {
                                    showBiometricPrompt()
                                    return
                                }
                            }
                            10 -> {
                                if((currentTime - lastForegroundTime) >= 10 * 60 * 1000) {
                                    showBiometricPrompt()
                                    return
                                }
                            }
                            30 -> {
                                if((currentTime - lastForegroundTime) >= 30 * 60 * 1000) {
                                    showBiometricPrompt()
                                    return
                                }
                            }
                            24 -> {
                                val currentDate = Calendar.getInstance().time
                                val lastForegroundDate = Date(AppPrefs.getLastForegroundTime())

                                // Date.compareTo returns 1 only when the current time is later
                                // than the stored time, so this prompts when the current time is
                                // not later.
                                if(currentDate.compareTo(lastForegroundDate) != 1) {
                                    showBiometricPrompt()
                                    return
                                }
                            }
                            else -> return
                        }
                    }
            }

            // Reached when biometrics are unavailable or the chosen interval has not yet elapsed.
            loadUserAndContinue()
        }
    }

    private fun loadUserAndContinue() {
        // Only the first user emission is used, with a 5 second limit; on error or timeout home
        // still opens, with no user.
        val disposable = SessionManager.getInstance().userObservable
            .y(ue.a_2.b())
            .q(ae.a_2.a())
            .z(1)
            .A(5, TimeUnit.SECONDS)
            .v(this::openHome, {
                sg.a_2.a.d(it)
                openHome()
            })
        compositeDisposable.c(disposable)
    }

    private fun retryUserUpdate() {
        val user = SessionManager.getInstance().currentUser
        if (user != null) {
            // After a biometric error, the user update and then logout must both succeed before
            // sign-in opens; a failure leaves the user here with a retry message.
            val disposable = MeltebexApi.updateUser(PostUpdateUserRequest(""), user.id)
                .o { MeltebexApi.logout(user.email ?: "") }
                .x(ue.a_2.b())
                .p(ae.a_2.a())
                .v({
                    openSignIn()
                }, {
                    sg.a_2.a.d(it)
                    DialogUtils.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                })
            compositeDisposable.c(disposable)
        }
    }

    private fun openSignIn() {
        DialogUtils.onSignOut()
        val signInIntent = Intent(applicationContext, SignInActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(signInIntent)
    }

    private fun openHome(user: User? = null) {
        sg.a_2.a.a("Not checkign for whats new: ${user?.name}")

        val intent = Intent(this, HomeActivity::class.java)
        if (null != intent.extras) {
            val geoExtraKey = "geoExtraKey"
            val geoString = intent.extras?.getString(geoExtraKey)
            if (null != geoString) {
                intent.putExtra(geoExtraKey, geoString)
            }
        }
        startActivity(intent)
        finish()
    }

    private fun isDarkMode(): Boolean {
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    private fun openPlayStore() {
        val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=meltebex.com.meltebex2_0")
            `package` = "com.android.vending"
        }
        startActivity(playStoreIntent)
        // The process ends after launching the store so the app does not keep running at the older
        // version.
        exitProcess(0)
    }

    private fun showUpdateDialog(googleConfig: Features.AppUpdates) {
        try {
            val dialog: DialogFragment
            val fm: FragmentManager

            // 3260 is this build's version code
            when {
                // The required check comes first, so it wins when both the required and
                // recommended codes exceed the build.
                googleConfig.requiredVersionCode > 3260 -> {

                    dialog = qd.c_2.a_2()
                        .k(
                            String.format(
                                getString(R.string.update_required_formatted),
                                googleConfig.requiredVersion
                            )
                        )
                        .j(googleConfig.requiredMessage)
                        .c(getString(R.string.update).toUpperCase(Locale.ROOT))
                        .d(qd.c_2.b_2.Blue)
                        .h(true)
                        .b(false)
                        .i(object : qd.c_2.c_3 {
                            override fun a(which: String?) {
                                openPlayStore()
                            }

                            override fun onDismiss() {
                                // Dismissing continues to link handling so startup is not left
                                // stalled on the splash.
                                handleDynamicLink()
                            }
                        })
                        .a()
                    fm = supportFragmentManager
                    dialog.show(fm, "")
                }
                googleConfig.recommendedVersionCode > 3260 -> {

                    dialog = qd.c_2.a_2()
                        .k(
                            String.format(
                                getString(R.string.update_recommended_formatted),
                                googleConfig.recommendedVersion
                            )
                        )
                        .j(googleConfig.recommendedMessage)
                        .c(getString(R.string.update).toUpperCase(Locale.ROOT))
                        .d(qd.c_2.b_2.Blue)
                        .e(getString(R.string.not_now).toUpperCase(Locale.ROOT))
                        .b(false)
                        .i(object : qd.c_2.c_3 {
                            override fun a(which: String?) {
                                openPlayStore()
                            }

                            override fun onDismiss() {
                                handleDynamicLink()
                            }
                        })
                        .a()
                    fm = supportFragmentManager
                    dialog.show(fm, "")
                }
                else -> {
                    handleDynamicLink()
                }
            }
        } catch (e: Exception) {
            // Any failure while building or showing the dialog falls back to normal link handling.
            sg.a_2.a.d(e)
            handleDynamicLink()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marks the extras as handled for the restored instance read in onCreate.
        outState.putBoolean("PROCESSED_DEEP_LINKS", true)
        super.onSaveInstanceState(outState)
    }

    private fun applyNightMode(config: DarkModeConfig) {
        when (config) {
            DarkModeConfig.NO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            DarkModeConfig.YES -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            DarkModeConfig.FOLLOW_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
