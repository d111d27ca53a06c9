/*
 * Shows the hot-markets label with a coming-soon suffix and binds a switch to the current user's
 * smart batching setting. After onAnimationFinished, setupHotMarkets sets the switch from whether
 * the user's dailyNotifications contain "LOAD_MATCH" and then installs a listener. Each flip calls
 * AppApi.updateUserSmartBatching2 on the io scheduler, and an error puts the switch back without
 * sending the request again. Requests are held in compositeDisposable from BaseFragment.
 */
package meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.databinding.XtSettingsNotificationsBinding
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.BaseFragment
import io.reactivex.rxjava3.schedulers.Schedulers

class HotMarketsFragment : BaseFragment() {

    companion object {
        fun newInstance(): HotMarketsFragment {
            return HotMarketsFragment()
        }
    }

    private lateinit var binding: XtSettingsNotificationsBinding

    private fun setupHotMarkets() {
        val labelStr = getString(R.string.hot_markets) + " " + getString(R.string.xt_coming_soon)
        binding.hotMarketsLabel.text = labelStr
        UserSessionStore.getInstance().currentUser?.let { user ->
            binding.smartBatchingToggle.isChecked = false
            user.prefs?.dailyNotifications?.let {
                binding.smartBatchingToggle.isChecked = it.contains("LOAD_MATCH")
            }
            // The listener is attached only after the initial isChecked writes, so setting the
            // starting state sends no request; with no current user the switch stays unbound.
            binding.smartBatchingToggle.setOnCheckedChangeListener { button, enabled ->
                onSmartBatchingToggled(user, button, enabled)
            }
        }
    }

    private fun onSmartBatchingToggled(
        user: User,
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        val disposable = if (isChecked) {
            AppApi.updateUserSmartBatching2(true, user.id)
        } else {
            if (isChecked) return
            AppApi.updateUserSmartBatching2(false, user.id)
        }
        compositeDisposable.add(disposable.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe({ }, {
                // The error arrives on the computation scheduler, so the revert is posted to the
                // button's UI thread. The listener is removed while reverting so the rollback does
                // not call updateUserSmartBatching2 again, then put back.
                button?.post {
                    button.setOnCheckedChangeListener(null)
                    button.isChecked = !isChecked
                    button.setOnCheckedChangeListener { b, enabled ->
                        onSmartBatchingToggled(user, b, enabled)
                    }
                }
            }))
    }

    override fun onAnimationFinished() {
        setupHotMarkets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = XtSettingsNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

}
