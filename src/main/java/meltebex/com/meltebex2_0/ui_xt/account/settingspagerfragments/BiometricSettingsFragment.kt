/*
 * Settings page where the user turns biometric login on or off and picks how long the app may stay
 * in the background before asking again, with the choice saved through AppPrefs. onResume checks
 * whether strong biometrics can be used. If they can, it loads the stored value into the switch
 * and radio group. If not, it disables the switch and shows a message that opens system settings
 * when tapped. initViews attaches the listeners at the end of each onResume, so on the first
 * resume the stored state is applied before any listener exists.
 */
package meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.XtSettingsSecurityBinding
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui.BaseFragment

class BiometricSettingsFragment : BaseFragment() {

    private lateinit var binding: XtSettingsSecurityBinding

    companion object {
        fun newInstance() = BiometricSettingsFragment()
    }

    private fun initViews() {
        binding.biometricSwitch.setOnCheckedChangeListener { _, isChecked ->
            setOptionsVisible(isChecked)
            // Turning the switch off stores -1, which onResume treats as off through its >= 0
            // check, and resets the last foreground time to 0L.
            if (!isChecked) {
                AppPrefs.setBiometricLogin(-1)
                AppPrefs.setLastForegroundTime(0L)
            } else {
                // Turning the switch on selects the five-minute option by default. If that changes
                // the selection, the group listener stores 5.
                binding.radioFive.isChecked = true
            }
        }

        // Each label fills the same short-minutes format string with its count, so the layout
        // needs only one string resource.
        binding.oneMinLabel.text = getString(R.string.xt_formatted_minutes_short, "1")
        binding.fiveMinLabel.text = getString(R.string.xt_formatted_minutes_short, "5")
        binding.tenMinLabel.text = getString(R.string.xt_formatted_minutes_short, "10")
        binding.thirtyMinLabel.text = getString(R.string.xt_formatted_minutes_short, "30")

        bindRadioGroupListener()
    }

    private fun bindRadioGroupListener() {
        // Each radio id maps to the number stored by setBiometricLogin. radioTwentyFour stores 24,
        // and onResume maps 24 back to the same button, so the two tables must stay in step.
        binding.radioBiometricList.setOnCheckedChangeListener{ _, id ->
            when (id) {
                binding.radioImmediately.id -> AppPrefs.setBiometricLogin(0)
                binding.radioOne.id -> AppPrefs.setBiometricLogin(1)
                binding.radioFive.id -> AppPrefs.setBiometricLogin(5)
                binding.radioTen.id -> AppPrefs.setBiometricLogin(10)
                binding.radioThirty.id -> AppPrefs.setBiometricLogin(30)
                binding.radioTwentyFour.id -> AppPrefs.setBiometricLogin(24)
            }
        }
    }

    private fun setOptionsVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden options take up no space in the layout.
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.radioBiometricList.visibility = visibility
        binding.immediatelyLabel.visibility = visibility
        binding.oneMinLabel.visibility = visibility
        binding.fiveMinLabel.visibility = visibility
        binding.tenMinLabel.visibility = visibility
        binding.thirtyMinLabel.visibility = visibility
        binding.oncePerDayLabel.visibility = visibility
    }

    private fun updateBiometricState(invalidate: Boolean) {
        // invalidate is true when strong biometrics cannot be used on this device.
        if (invalidate) {
                val disabledString = getString(R.string.xt_biometrics_disabled2)
                val templateString = getString(R.string.xt_biometrics_disabled1, getString(R.string.xt_biometrics))
                    .plus(" ")
                    .plus(disabledString)
                // The span range is counted from the end. For example, with a 40-character
                // template and a 12-character disabled string, characters 28 to 40 are underlined.
                val spannableString = SpannableString.valueOf(templateString)
                // Underline the trailing part that opens the system settings
                spannableString.setSpan(UnderlineSpan(), templateString.length -
                        disabledString.length, templateString.length, 0)

                binding.biometricSwitchMessage.text = spannableString
                binding.biometricSwitchMessage.setOnClickListener {
                    // The app first tries the biometric enrollment screen. If starting it throws,
                    // it opens the general system settings instead.
                    try {
                        val intent = Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                        startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        startActivity(intent)
                    }
                }
                // The switch is forced off and locked. On the first resume its listener is not
                // attached yet, so this does not overwrite the stored preference.
                binding.biometricSwitch.isChecked = false
                binding.biometricSwitch.isEnabled = false
                binding.biometricSwitch.setTextColor(ContextCompat.getColor(App.getInstance().applicationContext,
                    R.color.text_color_secondary))
        } else {
            binding.biometricSwitchMessage.text =
                getString(R.string.xt_biometrics_description, getString(R.string.xt_biometrics))
            // Clearing the click listener stops the normal description from opening settings.
            binding.biometricSwitchMessage.setOnClickListener(null)
            binding.biometricSwitch.isEnabled = true
            binding.biometricSwitch.setTextColor(ContextCompat.getColor(binding.root.context,
                R.color.text_color_primary))
        }
    }

    override fun onResume() {
        super.onResume()

        // Only BIOMETRIC_STRONG counts. Any result other than BIOMETRIC_SUCCESS takes the
        // unavailable branch.
        val errorCode =
            BiometricManager.from(App.getInstance().applicationContext).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )

        if (errorCode == BiometricManager.BIOMETRIC_SUCCESS) {
            updateBiometricState(false)
            // A negative stored value means biometric login is off.
            if (AppPrefs.getBiometricLogin() >= 0) {
                binding.biometricSwitch.isChecked = true
                setOptionsVisible(true)
                // A stored value outside these cases leaves no radio button checked.
                when (AppPrefs.getBiometricLogin()) {
                    0 -> binding.radioImmediately.isChecked = true
                    1 -> binding.radioOne.isChecked = true
                    5 -> binding.radioFive.isChecked = true
                    10 -> binding.radioTen.isChecked = true
                    30 -> binding.radioThirty.isChecked = true
                    24 -> binding.radioTwentyFour.isChecked = true
                }
            } else {
                binding.biometricSwitch.isChecked = false
                setOptionsVisible(false)
            }
        } else {
            setOptionsVisible(false)
            updateBiometricState(true)
        }
        initViews()
    }

    private fun resetState() {
    }

    override fun onAnimationFinished() {
        // Once the animation finishes, the message text is reset to the standard description. The
        // click listener and the switch state are left unchanged.
        binding.biometricSwitchMessage.text =
            getString(R.string.xt_biometrics_description, getString(R.string.xt_biometrics))
        resetState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so every other method relies on this inflation having already run.
        binding = XtSettingsSecurityBinding.inflate(inflater, container, false)

        return binding.root
    }
}
