/*
 * Shows a settings screen as a four-tab pager. A companion flag records whether the screen was
 * opened from a deep link, and when it is set, onAnimationFinished builds the pager and then jumps
 * to the Location tab. The flag belongs to the companion, not to an instance, so the last call to
 * newInstance, newInstanceFromDeepLink or updateDeepLinkFlag decides it for every instance. Tab
 * labels and page fragments are both looked up from the adapter's fixed page order.
 */
package meltebex.com.meltebex2_0.ui_xt.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.FragmentSettingsBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments.BiometricSettingsFragment
import meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments.HotMarketsFragment
import meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments.LocationSettingsFragment
import meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments.TrackingSettingsFragment

class SettingsFragment : BaseFragment() {
    companion object {
        /**
         * Kept in the companion rather than in fragment arguments, so it is not stored per
         * instance and is shared by all of them.
         */
        private var isFromDeepLink = false

        fun newInstance(): SettingsFragment {
            updateDeepLinkFlag(false)
            return SettingsFragment()
        }

        fun newInstanceFromDeepLink(): SettingsFragment {
            updateDeepLinkFlag(true)
            return SettingsFragment()
        }

        /**
         * Public, so code outside this class can change the flag before onAnimationFinished reads
         * it.
         */
        fun updateDeepLinkFlag(isFromDeepLink: Boolean) {
            this.isFromDeepLink = isFromDeepLink
        }
    }

    private lateinit var binding: FragmentSettingsBinding

    enum class SettingsTab {
        General,
        Security,
        Notifications,
        Location
    }

    override fun onAnimationFinished() {
        // The adapter must be attached first so that index 3 exists when currentItem is set.
        initPager()

        // Deep links land on the Location tab
        if (isFromDeepLink) {
            binding.pager.apply {
                // 3 is the position of Location in pages (General 0, Security 1, Notifications 2,
                // Location 3); reordering pages means updating this value.
                currentItem = 3
            }
        }
    }

    override fun isBannerEnabled(): Boolean =
        false

    private fun initPager() {
        setupPager()
    }

    private fun setupPager() {
        val adapter = SettingsPagerAdapter()

        binding.pager.apply {
            // With four pages and a limit of 2, up to two pages on each side stay alive; on
            // Location (3) that keeps pages 1 and 2, while page 0 falls outside the limit.
            offscreenPageLimit = 2
            this.adapter = adapter
        }

        TabLayoutMediator(binding.settingsTabs, binding.pager) { tab, position ->
            val settingsTab = adapter.getTabAt(position)

            tab.setText(getString(
                when(settingsTab) {
                    SettingsTab.General -> R.string.xt_general
                    SettingsTab.Security -> R.string.xt_security
                    SettingsTab.Notifications -> R.string.notifications
                    SettingsTab.Location -> R.string.xt_location
                }
            ))
        }.attach()
    }

    private inner class SettingsPagerAdapter : FragmentStateAdapter(this@SettingsFragment) {
        private val pages = mutableListOf<SettingsTab>()

        init {
            pages.add(SettingsTab.General)
            pages.add(SettingsTab.Security)
            pages.add(SettingsTab.Notifications)
            pages.add(SettingsTab.Location)
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        /**
         * The fragment for each tab is picked by enum, not by position; for example, the
         * Notifications tab shows HotMarketsFragment and General shows TrackingSettingsFragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (pages[position]) {
                SettingsTab.General -> TrackingSettingsFragment.createFragment()
                SettingsTab.Security -> BiometricSettingsFragment.newInstance()
                SettingsTab.Notifications -> HotMarketsFragment.newInstance()
                SettingsTab.Location -> LocationSettingsFragment.newInstance()
            }
        }

        /**
         * Throws for any position outside 0..3, so callers should pass only positions the pager
         * reports.
         */
        fun getTabAt(position: Int): SettingsTab {
            return pages[position]
        }
    }

    /**
     * The binding is assigned here, and onAnimationFinished relies on it; the header click routes
     * to handleBackPress.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        SnackbarHelper.setClickListener(binding.header, SnackbarHelper.SnackbarPosition.START) {
            handleBackPress()
        }

        return binding.root
    }
}
