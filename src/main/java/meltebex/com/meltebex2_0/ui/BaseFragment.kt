/*
 * Shared base for the app's fragments. It checks on start whether a biometric prompt is due, and
 * it routes navigation, banners and loading state to the outermost BaseFragment when that fragment
 * is a ContainerFragment. It also tells the host HomeActivity whether to show navigation. A
 * one-shot hook, onAnimationFinished, fires either from onCreateAnimator or from a 100 ms fallback
 * posted in onViewCreated, and doAfterAnimation lets only the first of these act. An error from
 * the biometric prompt, including its sign-out button, signs the user out through two chained API
 * calls and restarts at SignInActivity.
 */
package meltebex.com.meltebex2_0.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.PostUpdateUserRequest
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

open class BaseFragment : Fragment() {
    /**
     * Holds the last value passed to setLoadingState, and only this class can change it.
     */
    var isLoading: Boolean = false
        private set
    val compositeDisposable = CompositeDisposable()

    // Set when a view is created; the first animation callback consumes it
    private var doAfterAnimation: Boolean = true
    /**
     * Runs on each onStart to decide whether to prompt. The prompt is skipped on devices without
     * strong biometrics, when biometricLogin is negative, or when lastForegroundTime is 0 or less.
     * Otherwise biometricLogin counts minutes: 0 always prompts, while 1, 5, 10 and 30 prompt once
     * that many minutes have passed since lastForegroundTime. 24 uses the calendar-day check, and
     * any other value returns without prompting or moving on. Example: with setting 5 and a last
     * foreground time four minutes ago, 240000 < 300000, so there is no prompt.
     */
    private fun checkBiometricRequired() {
        val context = context ?: return
        val biometricManager = androidx.biometric.BiometricManager.from(context)
        val status = BiometricManager.Authenticators.BIOMETRIC_STRONG

        if (biometricManager.canAuthenticate(status) != androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS) {
            moveForwardToApp()
            return
        }

        val biometricLogin = AppPrefs.biometricLogin
        val lastForeground = AppPrefs.lastForegroundTime
        if (biometricLogin < 0 || lastForeground <= 0L) {
            moveForwardToApp()
            return
        }

        val currentTime = System.currentTimeMillis()
        val shouldAuthenticate = when (biometricLogin) {
            0 -> true
            1 -> currentTime - lastForeground >= 1 * 60 * 1000
            5 -> currentTime - lastForeground >= 5 * 60 * 1000
            10 -> currentTime - lastForeground >= 10 * 60 * 1000
            // For 24, the prompt shows once the calendar day differs from that of lastForeground.
            24 -> AppPrefs.isLastForegroundOnAnotherDay()
            30 -> currentTime - lastForeground >= 30 * 60 * 1000
            else -> return
        }

        if (shouldAuthenticate) {
            launchBiometricPrompt(context)
        } else {
            moveForwardToApp()
        }
    }

    /**
     * Shows the prompt on the main executor. A rejected attempt only logs through
     * onAuthenticationFailed, and the prompt stays open. An error, which the sign-out negative
     * button also produces, signs the user out. Success sets lastForegroundTime to 0, so later
     * checks skip the prompt while it stays 0.
     */
    private fun launchBiometricPrompt(context: Context) {
        val executor = ContextCompat.getMainExecutor(context)
        Timber.d("#Biometric launching biometric auth")
        val biometricPrompt =
            BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Timber.d("#Biometric onAuthentication Error : $errorCode : $errString")
                    // sign out and go to the sign-in page
                    signOut(App.instance.applicationContext)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Timber.d("#Biometric onAuthentication Failed")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Timber.d("#Biometric onAuthentication Success")
                    AppPrefs.lastForegroundTime = 0 // reset the last foreground
                    moveForwardToApp()
                }
            })

        val promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.xt_biometrics))
            .setDescription(getString(R.string.xt_biometric_reason))
            .setNegativeButtonText(getString(R.string.xt_signout))
            .setConfirmationRequired(true)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Walks up parentFragment while the parent is a BaseFragment and returns the topmost one. For
     * the chain Container > A > B, calling from B returns Container. A fragment with no
     * BaseFragment parent returns itself.
     */
    private fun getRootBaseFragment(): BaseFragment {
        var rootFrag: BaseFragment = this

        while (rootFrag.parentFragment is BaseFragment) {
            rootFrag = rootFrag.parentFragment as BaseFragment
        }

        return rootFrag
    }

    /**
     * Clears the user field on the server, then posts the user's email. Only after both succeed
     * does it dismiss any snackbar and start SignInActivity as a new task that replaces the
     * current one. With no current user, nothing happens. The subscription sits in
     * compositeDisposable, so destroying the view cancels a call still in flight.
     */
    private fun signOut(context: Context) {
        val user = UserSessionStore.instance.currentUser
        if (user != null) {
            val signOutCall = AppApi.updateUser3(PostUpdateUserRequest(""), user.id)
                .flatMapCompletable {
                    AppApi.postRegisterEmail(user.email ?: "")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    SnackbarHelper.dismiss()
                    val intent =
                        Intent(context, SignInActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)

                }, { err ->
                    Timber.e(err)
                    view?.let { v -> SnackbarHelper.showSnackbar(v, getString(R.string.generic_error_retry)) }
                })
            compositeDisposable.add(signOutCall)
        }
    }

    /**
     * Reached when no prompt is needed or authentication succeeded; it only logs.
     */
    private fun moveForwardToApp() {
        Timber.d("======== moveForwardToApp passed")
    }

    override fun onStart() {
        super.onStart()

        checkBiometricRequired()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doAfterAnimation = true
        // Fallback for when no animator callback has used up the flag within 100 ms. It updates
        // navigation visibility and fires onAnimationFinished once, but only while the fragment is
        // still added.
        Handler(Looper.getMainLooper()).postDelayed({
            if (doAfterAnimation) if (isAdded) {
                Timber.d("#ANIM onViewCreated: %s", javaClass.name)
                doAfterAnimation = false
                (activity as? HomeActivity)?.setNavigationVisible(isBannerEnabled() && (getRootBaseFragment() !is ContainerFragment || (getRootBaseFragment() as ContainerFragment).areChildrenReady()))
                onAnimationFinished()
            }
        }, 100)
    }

    /**
     * Delegates navigation to the root ContainerFragment. Any other root shows a retry snackbar,
     * and requireView throws if that root has no view.
     */
    open fun forwardFragment(fragment: BaseFragment, addToBackStack: Boolean) {
        val rootFrag = getRootBaseFragment()
        if (rootFrag is ContainerFragment) {
            rootFrag.forwardFragment(fragment, addToBackStack)
        } else {
            SnackbarHelper.showSnackbar(rootFrag.requireView(), getString(R.string.generic_error_retry))
        }
    }

    protected open fun onAnimationFinished() {
    }

    fun getCompositeDisposableRef(): CompositeDisposable {
        return compositeDisposable
    }

    /**
     * Reads the count once, then queues that many pops on the root's child back stack.
     * popBackStack is asynchronous, so the entries are removed when the manager runs them.
     */
    protected fun popAllBackStack() {
        repeat(getRootBaseFragment().childFragmentManager.backStackEntryCount) {
            getRootBaseFragment().childFragmentManager.popBackStack()
        }
    }

    open fun onDeepLinkEventHandled(event: Any) {
        Timber.d("#DEEPLINKNAV event handled and cleared by $this event: $event")
        DeepLinkHandler.instance.emitEmpty()
    }

    /**
     * Works depth first: every BaseFragment child is asked to pop, even after one has succeeded.
     * Only if none did, and this fragment's own child back stack is non-empty, does it pop one
     * entry itself.
     */
    open fun popBackStackIfPossible(): Boolean {
        var handled = false
        // If any BaseFragment child handles the pop, the press counts as handled.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is BaseFragment) {
                if (fragment.popBackStackIfPossible()) handled = true
            }
        }
        if (!handled && childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            handled = true
        }
        return handled
    }

    open fun isBannerEnabled(): Boolean {
        return true
    }

    protected open fun handleBackPress() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Banner calls, like loading state, reach only a ContainerFragment at the root and are dropped
     * for any other root.
     */
    open fun showBanner(banner: HomeActivity.Banner) {
        if (getRootBaseFragment() is ContainerFragment) {
            (getRootBaseFragment() as ContainerFragment).showBanner(banner)
        }
    }

    open fun dismissBanner(registration: HomeActivity.BannerRegistration) {
        if (getRootBaseFragment() is ContainerFragment) {
            (getRootBaseFragment() as ContainerFragment).dismissBanner(registration)
        }
    }

    /**
     * Sets the process-wide night mode, then recreates the host activity so the change shows at
     * once.
     */
    fun applyDarkMode(darkModeConfig: DarkModeConfig) {
        when (darkModeConfig) {
            DarkModeConfig.YES -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            DarkModeConfig.NO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            DarkModeConfig.FOLLOW_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        activity?.recreate()
    }

    /**
     * Besides recording isLoading, forwards to the root ContainerFragment. The wrappers below all
     * route here, with showLoading passing blockScreen as hideNavigation.
     */
    fun setLoadingState(isLoading: Boolean, hideNavigation: Boolean = false, childAnimated: Boolean = true) {
        Timber.d("#SHOWLOADING ${this.javaClass.name} visibility: $isLoading")
        this.isLoading = isLoading
        if (getRootBaseFragment() is ContainerFragment) {
            (getRootBaseFragment() as ContainerFragment).setLoading(isLoading, hideNavigation, childAnimated)
        }
    }

    protected fun setHomeBarVisible(visible: Boolean) {
        (activity as? HomeActivity)?.setLoadingVisible(visible)
    }

    fun showLoading(isLoading: Boolean, blockScreen: Boolean = true) = setLoadingState(isLoading, blockScreen)

    fun setLoading(isLoading: Boolean) = setLoadingState(isLoading)

    fun showProgress(show: Boolean) = setLoadingState(show)

    fun reloadData(isLoading: Boolean) = setLoadingState(isLoading)

    fun closeFragment() = handleBackPress()

    fun navigateBack() = handleBackPress()

    fun clearBackStack() = popAllBackStack()

    /**
     * Unchecked cast, which throws if there is no activity or the activity is not a HomeActivity.
     */
    fun mainActivity(): HomeActivity = activity as HomeActivity

    fun removeBanner(registration: HomeActivity.BannerRegistration) {
        (activity as? HomeActivity)?.removeBanner(registration)
    }

    /**
     * Uses up the one-shot flag on the first call, and an inflation error is logged and treated as
     * no animator. An entering fragment whose class is exactly ContainerFragment finishes at once
     * and returns early, skipping the navigation update. An entering fade_in or slide_in_left
     * animator finishes 10 ms after it ends. An entering fragment with no animator finishes after
     * 10 ms. Other animators, exits and later calls fire nothing here, and because the flag is
     * already cleared, the onViewCreated fallback does nothing either.
     */
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        val shouldCall = doAfterAnimation
        doAfterAnimation = false
        val animator: Animator? =
            if (nextAnim != 0)
                try {
                    AnimatorInflater.loadAnimator(activity, nextAnim)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                } else null
        // This uses an exact class match, so subclasses of ContainerFragment take the listener paths
        // instead.
        if (this.javaClass == ContainerFragment::class.java && shouldCall && enter) { // root fragment: no listener, finish right away
            Timber.d("#ANIM rootFrag no listen %s", this.javaClass.name)
            if (view != null) {
                onAnimationFinished()
            }
            return animator
        } else if (animator != null && shouldCall) {
            if (enter && (nextAnim == android.R.animator.fade_in || nextAnim == R.animator.slide_in_left)) {
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        Timber.d("#ANIMator end %s", this@BaseFragment.javaClass.name)
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The view check skips the hook if the view was destroyed during the
                            // delay.
                            if (view != null) {
                                onAnimationFinished()
                            }
                        }, 10)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
            }
        } else if (enter && shouldCall) {
            Timber.d("#ANIMator null but enter %s", this.javaClass.name)
            Handler(Looper.getMainLooper()).postDelayed({
                if (view != null) {
                    onAnimationFinished()
                }
            }, 10)
        }
        (activity as? HomeActivity)?.setNavigationVisible(isBannerEnabled() && (getRootBaseFragment() !is ContainerFragment || (getRootBaseFragment() as ContainerFragment).areChildrenReady()))
        return animator
    }

    override fun onDestroyView() {
        // Uses clear rather than dispose, so the container stays usable when the view is created
        // again; the activity's onDestroy disposes its container instead.
        compositeDisposable.clear()

        // The root lookup and the ContainerFragment call may fail during teardown. Failures are
        // logged and ignored.
        try {
            setLoadingState(false)
        } catch (e: Exception) {
            Timber.e(e, "IGNORE THIS")
        }
        super.onDestroyView()
    }

    /**
     * Choices passed to applyDarkMode, each mapped to the matching AppCompatDelegate night mode.
     */
    enum class DarkModeConfig {
        YES, NO, FOLLOW_SYSTEM
    }
}
