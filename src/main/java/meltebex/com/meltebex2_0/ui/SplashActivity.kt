/*
 * Runs the app's launch sequence: onCreate applies the stored light or dark setting, consumes
 * notification extras and starts a feature refresh whose result decides what happens next. A
 * fetched update config can show an update dialog first. Otherwise, or on fetch failure, dialog
 * dismissal or an exception, control reaches handleDynamicLink. That method either opens a dynamic
 * link target or routes the user. Routing sends users without a refresh token to sign-in, may gate
 * entry behind a biometric prompt based on stored timing preferences, then loads the user and
 * opens HomeActivity. Rx subscriptions are collected in compositeDisposable.
 */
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
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.datamanagement.FeatureManager
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.datamanagement.DataListener
import meltebex.com.meltebex2_0.databinding.SplashBaseBinding
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.BaseFragment.DarkModeConfig
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.dialog.ConfirmDialog
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: SplashBaseBinding

    /**
     * Collects the config fetch, user load and user update subscriptions started by this activity.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Shows the prompt with callbacks run on the main thread. Success clears the stored foreground
     * time and continues to home. An error runs retryUserUpdate. A rejected biometric only logs,
     * and the prompt stays up for another try.
     */
    private fun showBiometricPrompt() {
        val executor =  ContextCompat.getMainExecutor(this)

        val biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // BiometricPrompt also reports a press of the negative "sign out" button and user
                // cancellation through this callback, so each of them leads to retryUserUpdate.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Timber.d("#Biometric onAuthentication Error : $errorCode : $errString")
                    retryUserUpdate()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Timber.d("#Biometric onAuthentication Failed")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Timber.d("#Biometric onAuthentication Success")

                    // A stored time of zero fails the lastForegroundTime > 0 check in
                    // routeAuthenticatedUser, so no prompt is shown until a new time is stored.
                    AppPrefs.setLastForegroundTime(0)
                    loadUserAndContinue()
                }
            })

        // A negative button is required when device credentials are not allowed. Here it is
        // labelled as sign-out.
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.xt_biometrics))
            .setSubtitle(getString(R.string.xt_biometric_reason))
            .setNegativeButtonText(getString(R.string.xt_signout))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Maps the stored preference one-to-one onto the process-wide AppCompat night mode.
     */
    private fun applyThemeFromPreference() {
        val theme = AppPrefs.getLightDarkConfig()
        when (theme) {
            DarkModeConfig.NO -> applyNightMode(DarkModeConfig.NO)
            DarkModeConfig.YES -> applyNightMode(DarkModeConfig.YES)
            DarkModeConfig.FOLLOW_SYSTEM -> applyNightMode(DarkModeConfig.FOLLOW_SYSTEM)
        }
    }

    /**
     * Chooses the logo variant. FOLLOW_SYSTEM reads the current configuration, so the logo matches
     * the mode actually in effect.
     */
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
        // Night mode and theme are set before super.onCreate, so the activity is created with the
        // right configuration rather than being switched afterwards.
        applyThemeFromPreference()
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_xt_splash)
        
        applySplashLogo()

        // Only sessions holding a refresh token tag crash and analytics reports with the user id.
        // DataListener is started only when App reports the app is in the foreground.
        if (UserSessionStore.hasRefreshToken()) {
            UserSessionStore.getInstance().currentUser?.let {
                val userId = it.id
                if(userId != null) {
                    Firebase.crashlytics.setUserId(userId)
                    Firebase.analytics.setUserId(userId)
                }
            }
            if (App.getInstance().isAppInForeground)
                DataListener.getInstance().start()
        }

        // Hit config endpoint before decisioning
        val disposable = FeatureManager.getInstance().refreshFeatures()
            .timeout(3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onConfigFetched()
            }, {
                // Any failure, including the 3000 ms timeout, skips the update check and goes
                // straight to dynamic-link handling.
                Timber.i(it)
                handleDynamicLink()
            })
        compositeDisposable.add(disposable)

        // Falls back to an empty bundle so the removals and replaceExtras below work when the
        // launch intent carried no extras.
        var intentExtras = intent.extras
        if (intentExtras == null) {
            intentExtras = Bundle()
        }

        // The flag is written in onSaveInstanceState. After a recreation the notification extras
        // are therefore not marked or dispatched a second time.
        val processedDeepLink = savedInstanceState?.getBoolean("PROCESSED_DEEP_LINKS", false) ?: false

        if (!processedDeepLink) {
            Timber.d("#APP notification clicked")

            // The notification's event is marked read as a one-element list, and its key is then
            // dropped.
            val eventId: String? = intentExtras.getString("eventId")
            if (eventId != null) {
                EventRepository.getInstance().markRead(listOf(eventId))
                intentExtras.remove("eventId")
            }

            val deepLink: String? = intentExtras.getString("link")
            if (deepLink != null) {
                DeepLinkHandler.getInstance().dispatchLink(deepLink)
                intentExtras.remove("link")
            }

            // Handled the same way as "link". If both keys are present, both are dispatched,
            // "link" first.
            val Url: String? = intentExtras.getString("url")
            if (Url != null) {
                DeepLinkHandler.getInstance().dispatchLink(Url)
                intentExtras.remove("url")
            }
            // Writes the trimmed bundle back so consumed keys are gone from the intent, while
            // other keys, such as the one openHome forwards, remain.
            intent.replaceExtras(intentExtras)
        }
    }

    /**
     * A non-null appUpdates hands control to showUpdateDialog, which decides whether to continue.
     * Null continues directly.
     */
    private fun onConfigFetched() {
        val updates = FeatureManager.getInstance().appUpdates
        if (updates != null) {
            showUpdateDialog(updates)
            return
        }
        handleDynamicLink()
    }

    /**
     * Resolves a Firebase pending dynamic link from the launch intent. If a link is present,
     * DeepLinkHandler builds the intent to start and no routing happens. Null data, a null link or
     * a failure all fall back to routeAuthenticatedUser. The listeners are tied to this activity,
     * so they are dropped once it stops.
     */
    fun handleDynamicLink() {

        // Note: use getDynamicLink to get the Dynamic Link
        val pendingDynamicLinkData = Firebase.dynamicLinks.getDynamicLink(intent)
        pendingDynamicLinkData.addOnSuccessListener(this) { pendingDynamicLinkData ->
            // Get deep link from result (may be null if no link is found)
            val deepLink: Uri?
            if (pendingDynamicLinkData != null) {
                deepLink = pendingDynamicLinkData.link
                if (deepLink != null) {
                    val signinIntent: Intent = DeepLinkHandler.getInstance().buildIntent(deepLink)
                    startActivity(signinIntent)
                } else {
                    routeAuthenticatedUser()
                }
            } else {
                routeAuthenticatedUser()
            }
        }.addOnFailureListener(this) { e ->
            Timber.w(e, "getDynamicLink:onFailure")
            routeAuthenticatedUser()
        }
    }

    /**
     * Users without a refresh token go to sign-in in a cleared task. Everyone else may be gated by
     * a biometric prompt, which is only considered when strong biometrics can authenticate.
     * Otherwise control falls through to loadUserAndContinue.
     */
    private fun routeAuthenticatedUser() {
        if (!UserSessionStore.hasRefreshToken()) {
            val signInIntent = Intent(applicationContext, SignInActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(signInIntent)
        } else {
            Timber.d("========= canAuthenticate Strong : ${BiometricManager.from(this).canAuthenticate(Authenticators.BIOMETRIC_STRONG)}")
            Timber.d("========= canAuthenticate Weak : ${BiometricManager.from(this).canAuthenticate(Authenticators.BIOMETRIC_WEAK)}")

            if (BiometricManager.from(this).canAuthenticate(Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {

                    val lastForegroundTime =  AppPrefs.getLastForegroundTime()
                    val preferredTime = AppPrefs.getBiometricLogin()
                    // A negative preference or a zero stored time skips the prompt and goes
                    // straight to loading the user.
                    if(preferredTime >= 0 && lastForegroundTime > 0) {
                        val currentTime = System.currentTimeMillis()
                        // Preference: 0 = always, 1/5/10/30 = minutes since last foreground, 24 = daily
                        when(preferredTime) {
                            0 -> {
                                showBiometricPrompt()
                                return
                            }
                            1 -> {
                                // Thresholds are in milliseconds. If the elapsed time is below the
                                // threshold, the when block ends and execution continues to
                                // loadUserAndContinue.
                                if((currentTime - lastForegroundTime) >= 1 * 60 * 1000) {
                                    showBiometricPrompt()
                                    return
                                }
                            }
                            5 -> {
                                // Example: last foreground at 10:00:00 and now 10:04:59 gives
                                // 299,000 ms, which is below 300,000, so there is no prompt. At
                                // 10:05:00 the prompt is shown.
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
                                // Prompts when the calendar day differs from that of the stored
                                // time.
                                if(AppPrefs.isLastForegroundOnAnotherDay()) {
                                    showBiometricPrompt()
                                    return
                                }
                            }
                            else -> return
                        }
                    }
            }

            // Reached when strong biometrics are unavailable, or when no prompt case matched.
            loadUserAndContinue()
        }
    }

    /**
     * Takes the first user emitted and opens home with it. Any error, including no user within 5
     * seconds, still opens home, only without a user.
     */
    private fun loadUserAndContinue() {
        val disposable = UserSessionStore.getInstance().userObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .timeout(5, TimeUnit.SECONDS)
            .subscribe(this::openHome, {
                Timber.e(it)
                openHome()
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Sends the update request, then posts the user's email (an empty string if it is null).
     * Sign-in opens only after both complete. A failure shows a retry snackbar and stays on this
     * screen. Without a current user, nothing happens.
     */
    private fun retryUserUpdate() {
        val user = UserSessionStore.getInstance().currentUser
        if (user != null) {
            val disposable = AppApi.updateUser3(PostUpdateUserRequest(""), user.id)
                .flatMapCompletable { AppApi.postRegisterEmail(user.email ?: "") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    openSignIn()
                }, {
                    Timber.e(it)
                    DialogUtils.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Clears stored data through DialogUtils before starting sign-in in a fresh task, so no back
     * stack remains.
     */
    private fun openSignIn() {
        DialogUtils.clearAllData()
        val signInIntent = Intent(applicationContext, SignInActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(signInIntent)
    }

    /**
     * The user is used only for logging. Of the launch extras, only the geoExtraKey string is
     * forwarded. Finishing keeps back navigation from returning to the splash.
     */
    private fun openHome(user: User? = null) {
        Timber.d("Not checkign for whats new: ${user?.name}")

        val homeIntent = Intent(this, HomeActivity::class.java)
        if (null != intent.extras) {
            val geoExtraKey = "geoExtraKey"
            val geoString = intent.extras?.getString(geoExtraKey)
            if (null != geoString) {
                homeIntent.putExtra(geoExtraKey, geoString)
            }
        }
        startActivity(homeIntent)
        finish()
    }

    private fun isDarkMode(): Boolean {
        // The night bits of uiMode are masked out and compared, so other uiMode flags do not
        // affect the result.
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Aims the view intent at the Play Store package. exitProcess(0) right after startActivity
     * ends this process, so the launch flow does not continue.
     */
    private fun openPlayStore() {
        val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=meltebex.com.meltebex2_0")
            `package` = "com.android.vending"
        }
        startActivity(playStoreIntent)
        exitProcess(0)
    }

    /**
     * The required check comes first, so it wins. For example, required 3300 shows the required
     * dialog whatever the recommended value is, while required 3200 with recommended 3300 shows
     * the recommended one. The required dialog has one button and cannot be cancelled. The
     * recommended one adds "not now". Dismissal, neither code being newer, or any exception
     * continues with handleDynamicLink.
     */
    private fun showUpdateDialog(googleConfig: Features.AppUpdates) {
        try {
            val dialog: DialogFragment
            val fm: FragmentManager

            // 3260 is this build's version code
            when {
                googleConfig.requiredVersionCode > 3260 -> {

                    dialog = ConfirmDialog.Builder()
                        .setTitle(
                            String.format(
                                getString(R.string.update_required_formatted),
                                googleConfig.requiredVersion
                            )
                        )
                        .setMessage(googleConfig.requiredMessage)
                        .setConfirmButton(getString(R.string.update).uppercase(Locale.ROOT))
                        .setConfirmButtonStyle(ConfirmDialog.DialogColor.Blue)
                        .setSingleButton(true)
                        .setCancellable(false)
                        .setListener(object : ConfirmDialog.ConfirmDialogListener {
                            override fun onConfirm(which: String?) {
                                openPlayStore()
                            }

                            override fun onDismiss() {
                                handleDynamicLink()
                            }
                        })
                        .build()
                    fm = supportFragmentManager
                    // An empty tag is passed to the fragment manager.
                    dialog.show(fm, "")
                }
                googleConfig.recommendedVersionCode > 3260 -> {

                    dialog = ConfirmDialog.Builder()
                        .setTitle(
                            String.format(
                                getString(R.string.update_recommended_formatted),
                                googleConfig.recommendedVersion
                            )
                        )
                        .setMessage(googleConfig.recommendedMessage)
                        .setConfirmButton(getString(R.string.update).uppercase(Locale.ROOT))
                        .setConfirmButtonStyle(ConfirmDialog.DialogColor.Blue)
                        .setDismissButton(getString(R.string.not_now).uppercase(Locale.ROOT))
                        .setCancellable(false)
                        .setListener(object : ConfirmDialog.ConfirmDialogListener {
                            override fun onConfirm(which: String?) {
                                openPlayStore()
                            }

                            override fun onDismiss() {
                                handleDynamicLink()
                            }
                        })
                        .build()
                    fm = supportFragmentManager
                    dialog.show(fm, "")
                }
                else -> {
                    handleDynamicLink()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            handleDynamicLink()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marks the notification extras as consumed so the onCreate that follows a recreation
        // skips them.
        outState.putBoolean("PROCESSED_DEEP_LINKS", true)
        super.onSaveInstanceState(outState)
    }

    /**
     * Sets the process-wide default night mode through AppCompatDelegate, which covers every
     * AppCompat activity and not just this one.
     */
    private fun applyNightMode(config: DarkModeConfig) {
        when (config) {
            DarkModeConfig.NO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            DarkModeConfig.YES -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            DarkModeConfig.FOLLOW_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
