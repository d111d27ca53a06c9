/*
 * Settings page fragment that offers a light, dark or system theme choice and, for lite drivers, a
 * location tracking section. Setup waits for onAnimationFinished, which fills the beta label and
 * calls refreshSettings. That method sets field visibility, checks the radio matching the stored
 * theme, attaches the theme listener and then loads the tracking state. A theme choice is applied
 * and then saved in AppPrefs. A tap on the tracking switch is routed through a confirm dialog;
 * turning tracking off writes AppPrefs at once, while turning it on first requests location
 * permissions.
 */
package meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.GeneralSettingsBinding
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.LocationManager
import meltebex.com.meltebex2_0.helper.PermissionHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_xt.account.AccountFragment
import java.util.TimeZone
import app.ui.dialog.ConfirmDialog
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class TrackingSettingsFragment : BaseFragment() {

    /**
     * Inflated in onCreateView, and every other method reads it, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: GeneralSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GeneralSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * All view setup runs here rather than in onCreateView, once the binding is already inflated.
     */
    override fun onAnimationFinished() {
        val joinBetaMessage = getString(R.string.xt_join_beta) + " " + getString(R.string.xt_coming_soon)
        binding.joinBetaLabel.text = joinBetaMessage
        refreshSettings()
    }

    /**
     * selectThemeRadio must run before setupThemeListener, or checking the stored radio would fire
     * onThemeChecked and re-apply and re-save the same mode.
     */
    private fun refreshSettings() {
        updateTrackingVisibility()
        selectThemeRadio()
        setupThemeListener()
        setupTrackingSection()
    }

    private fun selectThemeRadio() {
        // Any config other than these three returns early, leaving every theme radio unchecked.
        val themeRadio: CompoundButton = when (AppPrefs.getLightDarkModeConfig()) {
            DarkModeConfig.NO -> binding.radioLight
            DarkModeConfig.YES -> binding.radioDark
            DarkModeConfig.FOLLOW_SYSTEM -> binding.radioSystem
            else -> return
        }
        themeRadio.isChecked = true
    }

    private fun setupThemeListener() {
        binding.radioDarkLightMode.setOnCheckedChangeListener { _, id -> onThemeChecked(id) }
    }

    /**
     * Each of the three known ids flags AccountFragment to open settings by default, then the mode
     * is applied before it is saved. Any other id, such as the -1 a RadioGroup reports when
     * cleared, changes nothing.
     */
    private fun onThemeChecked(id: Int) {
        val darkModeConfig: DarkModeConfig
        when (id) {
            binding.radioDark.id -> {
                AccountFragment.setOpenSettingsByDefault(true)
                darkModeConfig = DarkModeConfig.YES
            }
            binding.radioLight.id -> {
                AccountFragment.setOpenSettingsByDefault(true)
                darkModeConfig = DarkModeConfig.NO
            }
            binding.radioSystem.id -> {
                AccountFragment.setOpenSettingsByDefault(true)
                darkModeConfig = DarkModeConfig.FOLLOW_SYSTEM
            }
            else -> return
        }
        applyDarkMode(darkModeConfig)
        AppPrefs.setLightDarkModeConfig(darkModeConfig)
    }

    private fun setupTrackingSection() {
        // With no current user, nothing runs and the container keeps its layout visibility.
        val currentUser = UserSessionStore.getInstance().currentUser
        currentUser?.let {
            if(it.isLiteDriver) {
                binding.trackingContainer.visibility = View.VISIBLE
                // Loading happens on the io scheduler and results arrive on the main thread,
                // because they update views; the subscription is held in compositeDisposable.
                compositeDisposable.add(
                    LoadRepository.getInstance().trackedLoads
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ trackedloads ->
                            val tracking = AppPrefs.isLiteTrackingEnabled
                            // The switch is reset from the stored preference on each emission, and
                            // the click listener is set again, replacing the previous one.
                            binding.trackingSwitch.isChecked = tracking
                            binding.trackingSwitch.setOnClickListener {
                                onTrackingSwitchClicked(it)
                            }
                            // For loads with ids A1 and A2 the text becomes "A1\nA2": the divider
                            // is empty only before the first id.
                            if (tracking && !trackedloads.isNullOrEmpty()) {
                                var loadId = ""
                                var divider = ""
                                trackedloads.forEach { load ->
                                    loadId += divider + load.userFriendlyId
                                    divider = "\n"
                                }
                                binding.trackingLoadId.text = loadId
                                binding.trackingLocationMessage.text = getString(R.string.you_are_being_tracked_label)
                                binding.trackingStopAutomatically.visibility = View.VISIBLE
                                // Tracking is true in this branch, so this passes false and the
                                // load id, updated message and last date are shown.
                                setTrackingFieldsVisible(!tracking)
                            } else {
                                binding.trackingStopAutomatically.visibility = View.GONE
                                binding.trackingLoadId.text = ""
                                binding.trackingLocationMessage.text = getString(R.string.no_loads_tracked)
                                // If tracking is off the detail fields are hidden; if it is on but
                                // no loads are tracked they stay visible, with an empty load id.
                                setTrackingFieldsVisible(!tracking)
                            }
                        }, TrackedLoadsErrorHandler::onError)
                )
                // Old observers are removed first so that repeated setup does not stack observers
                // on the same lifecycle owner. A null location shows the N/A string; otherwise the
                // time is formatted in the device's default time zone.
                LocationManager.getPostedLocation().run {
                    removeObservers(viewLifecycleOwner)
                    observe(viewLifecycleOwner) {
                        binding.trackingLastDate.text = if (it != null) DateFormats.dateTimeFormat(TimeZone.getDefault().id).format(it.time) else getString(R.string.n_slash_a_caps)
                    }
                }
                // Asks the repository to update tracked loads once the subscription above is
                // registered.
                LoadRepository.getInstance().updateTrackedLoads()
            } else {
                binding.trackingContainer.visibility = View.GONE
            }
        }
    }

    /**
     * By the time the click arrives the switch has already toggled, so isChecked holds the
     * requested state: off, tapped, gives true and the turn-on dialog.
     */
    private fun onTrackingSwitchClicked(v: View) {
        showTrackingConfirmDialog(binding.trackingSwitch.isChecked)
        // The switch only changes once the user confirms in the dialog.
        binding.trackingSwitch.isChecked = !binding.trackingSwitch.isChecked
    }

    /**
     * Only the individual fields change here, not the container; a null user leaves them as they
     * are.
     */
    private fun updateTrackingVisibility() {
        UserSessionStore.getInstance().currentUser?.let {
            if(it.isLiteDriver) {
                binding.trackingSwitch.visibility = View.VISIBLE
                binding.trackingLocationMessage.visibility = View.VISIBLE
                binding.trackingLoadId.visibility = View.VISIBLE
                binding.trackingUpdatedMessage.visibility = View.VISIBLE
                binding.trackingLastDate.visibility = View.VISIBLE
            } else {
                binding.trackingSwitch.visibility = View.GONE
                binding.trackingLocationMessage.visibility = View.GONE
                binding.trackingLoadId.visibility = View.GONE
                binding.trackingUpdatedMessage.visibility = View.GONE
                binding.trackingLastDate.visibility = View.GONE
            }
        }
    }

    /**
     * True hides the load id, updated message and last date, and false shows them; the switch and
     * location message are left alone.
     */
    private fun setTrackingFieldsVisible(trackingOff: Boolean) {
        if(trackingOff) {
            binding.trackingLoadId.visibility = View.GONE
            binding.trackingUpdatedMessage.visibility = View.GONE
            binding.trackingLastDate.visibility = View.GONE
        } else {
            binding.trackingLoadId.visibility = View.VISIBLE
            binding.trackingUpdatedMessage.visibility = View.VISIBLE
            binding.trackingLastDate.visibility = View.VISIBLE
        }
    }

    /**
     * trackingRequest selects the title, message, button text and color, and is passed to the
     * listener. The dialog is set as not cancellable.
     */
    private fun showTrackingConfirmDialog(trackingRequest: Boolean) {
        ConfirmDialog.Builder()
            .title(getString(if (trackingRequest) R.string.turn_on_tracking else R.string.turn_off_tracking))
            .message(getString(if (trackingRequest) R.string.turn_on_tracking_message else R.string.turn_off_tracking_message))
            .setDismissButton(getString(R.string.cancel))
            .positiveText((if (trackingRequest) getString(R.string.turn_on) else getString(R.string.turn_off)).uppercase())
            .color(if (trackingRequest) ConfirmDialog.DialogColor.Green else ConfirmDialog.DialogColor.Red)
            .setCancellable(false)
            .listener(TrackingConsentListener(trackingRequest))
            .build()
            .show(childFragmentManager, null)
    }
    
    /**
     * Failures are only logged, so the tracking views keep whatever they showed before.
     */
    private object TrackedLoadsErrorHandler{
        fun onError(t: Throwable){
            Timber.e(t, "Failed to get tracked loads")
        }
    }

    companion object {
        fun createFragment(): TrackingSettingsFragment {
            return TrackingSettingsFragment()
        }
    }

    /**
     * Declared inner so it can reach childFragmentManager. onDismiss is empty, so cancelling
     * leaves the preference unchanged.
     */
    private inner class TrackingConsentListener
    (private val trackingRequest: Boolean) : ConfirmDialog.ConfirmDialogListener {
        override fun onDismiss() {
        }

        // Turning tracking on waits for a permission result; turning it off is stored immediately.
        override fun onConfirm(input1: String?) {
            if (trackingRequest) {
                PermissionHelper.getOrCreate(childFragmentManager)
                    .requestPermissions(PermissionHelper.getLocationPermissions(), PermissionResultCallback(trackingRequest))
            } else {
                AppPrefs.isLiteTrackingEnabled = false
            }
        }

        inner class PermissionResultCallback(private val trackingRequest: Boolean) : PermissionHelper.PermissionCallback {
            override fun onResult(permissionsResult: PermissionHelper.PermissionResult) {
                // The preference is written only when every requested location permission is
                // granted; any denial leaves it unchanged.
                if (permissionsResult.allGranted()) {
                    AppPrefs.isLiteTrackingEnabled = trackingRequest
                }
            }
        }
    }
}
