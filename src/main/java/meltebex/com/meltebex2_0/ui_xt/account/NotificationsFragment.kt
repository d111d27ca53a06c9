/*
 * Shows the account notifications screen: a three-page tabbed pager plus a "mark all as read"
 * button driven by a repository stream of notification events. When onAnimationFinished runs, it
 * subscribes to that stream, keeps the ids of active events in a list that the button's click
 * listener also reads, and then builds the pager. The tab mediator takes each tab's label from the
 * adapter's page order. The binding is set in onCreateView, so every method that touches views
 * depends on that having run first.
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
import meltebex.com.meltebex2_0.databinding.NotificationsFragmentBinding
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_extra.account.notificationspagerfragments.NotificationsFragment2
import meltebex.com.meltebex2_0.ui_xt.account.notificationspagerfragments.SelectionFragment
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationsFragment : BaseFragment() {
    companion object {
        fun create(): NotificationsFragment {
            return NotificationsFragment()
        }
    }

    private lateinit var binding: NotificationsFragmentBinding

    enum class NotificationTab {
        All,
        LaneUpdates,
        BidsAndOffers
    }

    override fun onAnimationFinished() {
        // The subscriber and the click listener share this list, and each emission clears and
        // refills it, so a click sends the ids from the latest emission.
        val activeUnreadNotificationIds = mutableListOf<String>()

        // Work runs on the io scheduler and results arrive on the main thread, which the view
        // updates below require.
        compositeDisposable.add(
            EventRepository.getInstance().notifications
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // doOnError runs before the empty error consumer, so logging, the snackbar and
                    // hiding the spinner all happen here.
                    Timber.e(it)
                    SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                    setMarkAllAsReadLoading(false)
                }
                .subscribe({ events ->
                    activeUnreadNotificationIds.clear()
                    for (event in events) {
                        // Only active events count as unread; for example, events a (active), b
                        // (inactive) and c (active) give [a, c] and show the button.
                        if (event.active) {
                            activeUnreadNotificationIds.add(event.id)
                        }
                    }

                    // Visibility is set before the spinner is hidden because
                    // setMarkAllAsReadLoading(false) only hides the spinner; this call is what
                    // brings the button back from INVISIBLE.
                    setMarkAllAsReadVisible(activeUnreadNotificationIds.isNotEmpty())
                    setMarkAllAsReadLoading(false)
                }, {
                    // Already logged and shown to the user in doOnError.
                })
        )

        binding.markAllAsRead.setOnClickListener {
            // With no unread ids the click does nothing.
            if (activeUnreadNotificationIds.isNotEmpty()) {
                setMarkAllAsReadLoading(true)
                // The result of markAsRead is not observed here, so the spinner clears only when
                // the stream emits again or errors.
                EventRepository.getInstance().markAsRead(activeUnreadNotificationIds)
            }
        }

        initTabs()
    }

    private fun initTabs() {
        setupPager()
    }

    private fun setupPager() {
        val adapter = NotificationsPagerAdapter()

        binding.pager.apply {
            // A limit equal to the page count (3) keeps every page alive once it has been created.
            offscreenPageLimit = adapter.itemCount
            this.adapter = adapter
        }

        TabLayoutMediator(binding.notificationsTabs, binding.pager) { tab, position ->
            val notificationTab = adapter.getTabAt(position)

            tab.setText(getString(
                when(notificationTab) {
                    NotificationTab.All -> R.string.xt_all
                    NotificationTab.LaneUpdates -> R.string.xt_lane_updates
                    NotificationTab.BidsAndOffers -> R.string.bids_and_offers
                }
            ))
        }.attach()
    }

    /**
     * Position in pages decides both the tab label and which fragment is created, so the two
     * always follow the same order.
     */
    private inner class NotificationsPagerAdapter : FragmentStateAdapter(this@NotificationsFragment) {
        private val pages = mutableListOf<NotificationTab>()

        init {
            pages.add(NotificationTab.All)
            pages.add(NotificationTab.LaneUpdates)
            pages.add(NotificationTab.BidsAndOffers)
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun createFragment(position: Int): Fragment {
            return when (pages[position]) {
                NotificationTab.All -> NotificationsFragment2.create()
                // Fully qualified because this class has the same simple name.
                NotificationTab.LaneUpdates -> meltebex.com.meltebex2_0.ui_extra.account.notificationspagerfragments.NotificationsFragment.newInstance()
                NotificationTab.BidsAndOffers -> SelectionFragment.create()
            }
        }

        fun getTabAt(position: Int): NotificationTab {
            return pages[position]
        }
    }

    /**
     * GONE removes the button from the layout instead of only hiding it.
     */
    private fun setMarkAllAsReadVisible(visible: Boolean) {
        if (visible) {
            binding.markAllAsRead.apply {
                visibility = View.VISIBLE
            }
            return
        }

        binding.markAllAsRead.apply {
            visibility = View.GONE
        }
    }

    /**
     * While loading, the button is INVISIBLE so it keeps its space under the spinner; false only
     * hides the spinner and leaves the button to the caller.
     */
    private fun setMarkAllAsReadLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.markAllAsRead.visibility = View.INVISIBLE
            binding.markAllAsReadLoading.visibility = View.VISIBLE
            return
        }

        binding.markAllAsReadLoading.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationsFragmentBinding.inflate(inflater, container, false)

        SnackbarHelper.setClickListener(binding.header, SnackbarHelper.SnackbarPosition.START) {
            handleBackPress()
        }

        return binding.root
    }
}
