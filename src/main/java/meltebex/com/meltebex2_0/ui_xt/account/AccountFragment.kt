/*
 * Shows the account screen: user and carrier details, a notification badge count, a five-item
 * carrier registration checklist with a progress ring, and entry points to settings,
 * notifications, news, support, sharing, store rating and sign-out. onCreateView only inflates the
 * binding; all listeners and observers are attached later in bindViews, which runs from
 * onAnimationFinished. Moves to other screens go through forwardFragment, while web pages, the
 * store and sharing leave through Intents. The DOT check and sign-out calls run on the io
 * scheduler, deliver on the main thread and are added to compositeDisposable. A companion flag
 * lets other code ask for settings to open once the next time the animation finishes.
 */
package meltebex.com.meltebex2_0.ui_xt.account

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.dialog.ConfirmDialog
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.PostUpdateUserRequest
import meltebex.com.meltebex2_0.databinding.AccountFragmentBinding
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.Announcements
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.news.AnnouncementFragment
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class AccountFragment : BaseFragment() {
    /**
     * Set in onCreateView; every method here reads it, so none of them may run before the view is
     * created.
     */
    private lateinit var binding: AccountFragmentBinding

    /**
     * Writes the version label shown at the bottom of the screen; called as the last step of
     * bindViews.
     */
    private fun setAppVersionText() {
        try {
            val isReleaseBuild = "release" == "release"
            val versionInfo = if (isReleaseBuild) {
                "App Version 3.42.3260"
            } else {
                "App Version 3.42.3260 - release"
            }
            binding.appVersionText.text = versionInfo
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.w(e)
        }
    }

    private fun bindViews() {
        // Clearing earlier observers first means a repeat call to bindViews leaves only one badge
        // observer attached to the view lifecycle.
        BadgeManager.getBadges().removeObservers(viewLifecycleOwner)

        BadgeManager.getBadges().observe(viewLifecycleOwner) { badges ->
            val accountBadge: BadgeManager.AccountBadge = badges.filterIsInstance<BadgeManager.AccountBadge>().firstOrNull() ?: return@observe
            // A count of zero or less hides both the dot and the number; for example, 3 shows both
            // with the text "3".
            if (accountBadge.notifications > 0) {
                binding.notificationBadge.visibility = View.VISIBLE
                binding.notificationBadgeCount.visibility = View.VISIBLE
                binding.notificationBadgeCount.text = accountBadge.notifications.toString()
            } else {
                binding.notificationBadge.visibility = View.GONE
                binding.notificationBadgeCount.visibility = View.GONE
            }
        }

        // A null user blanks all three text fields rather than leaving stale values.
        compositeDisposable.add(UserSessionStore.getInstance().userObservable
            .subscribe { user ->
                binding.userName.text = user?.name ?: ""
                binding.carrierInfo.text = user?.carrier?.name ?: ""
                binding.dotInfo.text = user?.carrier?.dot ?: ""
            })

        binding.notificationsContainer.setOnClickListener { openNotifications(it) }
        binding.settingsContainer.setOnClickListener { openSettings(it) }
        binding.whatsNewContainer.setOnClickListener { openWhatsNew(it) }
        binding.shareAppBtn.setOnClickListener { shareApp(it) }
        binding.rateAppBtn.setOnClickListener { openPlayStore(it) }

        // When no announcements are stored, the news row keeps its layout visibility and gets no
        // click listener.
        val announcements = Announcements.getLatest()
        if (announcements != null) {
            if (!announcements.newsEnabled) {
                binding.newsContainer.visibility = View.GONE
            } else {
                binding.newsContainer.setOnClickListener { openAnnouncement(announcements, it) }
                binding.newsContainer.visibility = View.VISIBLE
            }
        }

        binding.supportContainer.setOnClickListener { openSupport(it) }
        binding.signOutContainer.setOnClickListener { onSignOutClick(it) }

        // Runs only when the current user has a carrier with registration data; otherwise the
        // checklist, ring and banner keep their layout state.
        UserSessionStore.getInstance().currentUser?.carrier?.rmisRegistration?.let { rmis ->
            if (rmis.hasComplianceProcessedCarrier) {
                // Counts how many of the five registration flags are set; each set flag also gets
                // a green check icon and the primary text color.
                var score = 0

                if (rmis.fleetRegistered) {
                    binding.carrierProfileText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xt_ic_greencheckmarkicon, 0, 0, 0)
                    binding.carrierProfileText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_primary))
                    score++
                }
                if (rmis.w9Orw8Registered) {
                    binding.taxDocumentationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xt_ic_greencheckmarkicon, 0, 0, 0)
                    binding.taxDocumentationText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_primary))
                    score++
                }
                if (rmis.comcheckAdvancesRegistered) {
                    binding.paymentAdvancesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xt_ic_greencheckmarkicon, 0, 0, 0)
                    binding.paymentAdvancesText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_primary))
                    score++
                }
                if (rmis.paymentOptionRegistered) {
                    binding.paymentSpeedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xt_ic_greencheckmarkicon, 0, 0, 0)
                    binding.paymentSpeedText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_primary))
                    score++
                }
                if (rmis.supplierDiversityRegistered) {
                    binding.supplierDiversityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xt_ic_greencheckmarkicon, 0, 0, 0)
                    binding.supplierDiversityText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_primary))
                    score++
                }

                // With all five set the ring, banner and arrow are never made visible here and no
                // click listeners are attached to them.
                if (score < 5) {
                    binding.circularProgressbar.visibility = View.VISIBLE
                    binding.progressText.visibility = View.VISIBLE
                    binding.continueRmisBannerOutline.visibility = View.VISIBLE
                    binding.continueRmisBanner.visibility = View.VISIBLE
                    binding.continueRmisButton.visibility = View.VISIBLE
                    binding.rmisArrow.visibility = View.VISIBLE
                    binding.rmisBottomSpacing.visibility = View.VISIBLE
                    // Each completed item adds 20 to the ring, so three set flags give progress 60
                    // and the label "3/5".
                    binding.circularProgressbar.progress = (score * 20)
                    binding.progressText.text = "$score/5"

                    binding.rmisArrow.setOnClickListener { toggleRmisDetails(it) }
                    binding.continueRmisButton.setOnClickListener { onContinueRmisClick(it) }
                }
            }
        }

        binding.userName.setOnClickListener { onUserNameClick(it) }
        binding.accountManagementContainer.setOnClickListener { openAccountManagement(it) }

        setAppVersionText()
    }

    private fun openPlayStore(v: View) {
        DialogUtils.debounceClick(v)
        try {
            // Tries the store app's market scheme first; if no activity handles it, the catch
            // opens the same listing over http instead.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=meltebex.com.meltebex2_0"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=meltebex.com.meltebex2_0"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(intent)
        }
    }

    private fun openAnnouncement(announcements: Announcements, v: View) {
        DialogUtils.debounceClick(v)
        // Records the announcement version as seen before moving on, so the stored value is
        // updated even if navigation later fails.
        AppPrefs.setNewsVersionSeen(announcements.announcementVersion)
        forwardFragment(AnnouncementFragment.newInstance(), false)
    }

    private fun openSupport(v: View) {
        DialogUtils.debounceClick(v)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://carrier-portal.example/help-support/")))
    }

    private fun onSignOutClick(v: View) {
        DialogUtils.debounceClick(v)
        signOut()
    }


    /**
     * The carrier profile row stands in for all five rows: if it is visible everything collapses
     * and the arrow points down, otherwise all five expand and the arrow points up.
     */
    private fun toggleRmisDetails(v: View) {
        if (binding.carrierProfileText.visibility == View.VISIBLE) {
            binding.rmisArrow.setImageResource(R.drawable.xt_ic_down_arrow)
            binding.carrierProfileText.visibility = View.GONE
            binding.taxDocumentationText.visibility = View.GONE
            binding.paymentAdvancesText.visibility = View.GONE
            binding.paymentSpeedText.visibility = View.GONE
            binding.supplierDiversityText.visibility = View.GONE
        } else {
            binding.rmisArrow.setImageResource(R.drawable.xt_ic_up_arrow)
            binding.carrierProfileText.visibility = View.VISIBLE
            binding.taxDocumentationText.visibility = View.VISIBLE
            binding.paymentAdvancesText.visibility = View.VISIBLE
            binding.paymentSpeedText.visibility = View.VISIBLE
            binding.supplierDiversityText.visibility = View.VISIBLE
        }
    }

    /**
     * Starts the DOT check request; unlike the other handlers it does not debounce the click, so
     * quick repeated taps can send several requests.
     */
    private fun onContinueRmisClick(v: View) {
        requestDotCheck()
    }

    private fun onUserNameClick(v: View) {
        // Tapping the user name does nothing.
    }

    /**
     * Opens account settings in place of this screen via forwardFragment.
     */
    private fun openAccountManagement(v: View) {
        DialogUtils.debounceClick(v)
        forwardFragment(AccountSettingsFragment.create(), false)
    }

    private fun openNotifications(v: View) {
        DialogUtils.debounceClick(v)
        forwardFragment(NotificationsFragment.create(), false)
    }

    private fun openSettings(v: View) {
        DialogUtils.debounceClick(v)
        forwardFragment(SettingsFragment.newInstance(), false)
    }

    /**
     * Opens the what's-new page in an external viewer; if no app handles the Intent, startActivity
     * throws here since nothing catches it.
     */
    private fun openWhatsNew(v: View) {
        DialogUtils.debounceClick(v)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://carrier-portal.example/mobile-whats-new/")))
    }

    /**
     * Sends the same string resource as subject and body, with the app link appended on a new line
     * of the body.
     */
    private fun shareApp(v: View) {
        DialogUtils.debounceClick(v)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.xt_share_app_message))
            putExtra(Intent.EXTRA_TEXT, "${getString(R.string.xt_share_app_message)}\nhttps://appurl.io/APP_LINK_ID")
        }
        startActivity(shareIntent)
    }

    /**
     * Fetches the DOT check, showing the home bar progress while the call is pending and hiding it
     * in doFinally on success, error or disposal.
     */
    private fun requestDotCheck() {
        compositeDisposable.add(AppApi.getDotCheck2()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setHomeBarVisible(true) }.doFinally { setHomeBarVisible(false) }
            .subscribe({ result ->
                val urlElement = result.asJsonObject["url"]
                // A missing "url" key and an explicit JSON null are treated the same, both leading
                // to the not-compliant dialog.
                val dotInfo = if (urlElement == null || urlElement.isJsonNull) null else urlElement.asString
                Timber.d("#API getDotCheck() Success!")
                // A present url is opened in the browser; otherwise a single-button dialog
                // explains the requirements are not met, and its listener does nothing on confirm
                // or dismiss.
                if (dotInfo != null) {
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.data = Uri.parse(dotInfo)
                    startActivity(browserIntent)
                } else {
                    ConfirmDialog.Builder()
                        .setTitle(getString(R.string.dont_meet_the_requirments))
                        .setMessage(getString(R.string.company_not_compliant_message))
                        .setSingleButton(true)
                        .setPositiveText(getString(R.string.confirm))
                        .setListener(object : ConfirmDialog.ConfirmDialogListener {
                            override fun onConfirm(action: String?) {}
                            override fun onDismiss() {}
                        })
                        .build().show(parentFragmentManager, null)
                }
            }) { error ->
                SnackbarHelper.showMessage(binding.root, getString(R.string.generic_error_retry))
                // Errors only show a retry snackbar and are logged; no state on the screen
                // changes.
                Timber.e(error)
            })
    }

    /**
     * Requires a network connection up front, because the confirmed sign-out depends on two server
     * calls.
     */
    private fun signOut() {
        val connected = App.getInstance().isInternetConnected()
        if (!connected) {
            SnackbarHelper.showMessage(binding.root, getString(R.string.no_internet_connection_excl))
            return
        }
        val user = UserSessionStore.getInstance().currentUser
        // Lite drivers see an extra paragraph before the usual question, separated by a blank
        // line; everyone else sees only the question.
        val message = (if (user != null && user.isLiteDriver) {
            resources.getString(R.string.You_will_need_to_make_a_real_username) + "\n\n"
        } else "") + getString(R.string.want_to_log_out_erotem)

        ConfirmDialog.Builder()
            .setTitle(getString(R.string.logout))
            .setMessage(message)
            .setNegativeText(getString(R.string.no))
            .setPositiveText(getString(R.string.yes))
            .setColor(ConfirmDialog.DialogColor.Blue)
            .setCancelable(true)
            .setListener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(action: String?) {
                    // The user is read again at confirm time; if the session has no user by then,
                    // tapping yes does nothing.
                    val currentUser = UserSessionStore.getInstance().currentUser
                    // The user update runs first and, only once it succeeds, flatMapCompletable
                    // posts the email registration, using an empty string when the email is null.
                    currentUser?.let { signedInUser ->
                        compositeDisposable.add(AppApi.updateUser3(PostUpdateUserRequest(""), signedInUser.id)
                            .flatMapCompletable { AppApi.postRegisterEmail(signedInUser.email ?: "") }
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { showProgress(true) }.doFinally { showProgress(false) }
                            .subscribe({
                                // Local data is cleared and the activity finished only after both
                                // calls succeed; a failure in either leaves the user signed in and
                                // shows a retry snackbar.
                                DialogUtils.clearAllData()
                                requireActivity().finish()
                            }, {
                                Timber.e(it)
                                SnackbarHelper.showMessage(binding.root, getString(R.string.generic_error_retry))
                            }))
                    }
                }

                override fun onDismiss() {}
            })
            .build()
            .show(childFragmentManager, null)
    }

    /**
     * Views are bound only after the enter animation completes, so everything bindViews sets up
     * appears at that point.
     */
    override fun onAnimationFinished() {
        bindViews()
        if (openSettingsByDefault) {
            // Simulates a tap on the settings row so the normal openSettings path runs, debounce
            // included.
            binding.settingsContainer.performClick()
            // Clears the shared flag half a second later, so later showings of this screen do not
            // open settings again unless the flag is set anew.
            binding.root.postDelayed(Runnable { resetOpenSettingsByDefault() }, 500L)
        }
    }

    override fun onDeepLinkEventHandled(event: Any) {
        // Only account navigation events are handled, and super is called only for them; any other
        // event is ignored here.
        if (event is DeepLinkHandler.AccountNavigation) {
            forwardFragment(SettingsFragment.newInstanceFromDeepLink(), false)
            super.onDeepLinkEventHandled(event)
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of this fragment rather than
         * stored per instance.
         */
        private var openSettingsByDefault: Boolean = false

        fun createFragment(): AccountFragment = AccountFragment()

        /**
         * Same as createFragment: both return a new fragment with no arguments.
         */
        fun newInstance(): AccountFragment = createFragment()

        fun setOpenSettingsByDefault(openSettingsByDefault: Boolean) {
            Companion.openSettingsByDefault = openSettingsByDefault
        }

        private fun resetOpenSettingsByDefault() = setOpenSettingsByDefault(false)
    }

    /**
     * The binding is not attached to the container here; the fragment system adds the returned
     * root view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
}
