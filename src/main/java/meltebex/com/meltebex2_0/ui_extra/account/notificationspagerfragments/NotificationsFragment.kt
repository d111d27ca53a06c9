/*
 * Shows the user's load-match events as a newest-first list with relative timestamps, and lets a
 * tapped row open its push link or mark a rejection as read. When the entry animation finishes,
 * the fragment attaches the inner adapter to the RecyclerView and subscribes to the repository's
 * notifications stream. Each emission stops the refresh spinner, keeps only LOAD_MATCH events and
 * passes them to the adapter, which sorts them and binds rows. Pull-to-refresh requests events for
 * the current user up to now but ignores that request's result, so the list changes only through
 * the stream. The binding is set in onCreateView and must exist before onAnimationFinished runs.
 */
package meltebex.com.meltebex2_0.ui_extra.account.notificationspagerfragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Event
import meltebex.com.meltebex2_0.databinding.FragmentNotificationsBinding
import meltebex.com.meltebex2_0.databinding.NotificationItemBinding
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationsFragment : BaseFragment() {

    /**
     * Wraps Timber logging so it can be passed to doOnError in loadNotifications as a method
     * reference.
     */
    private object ErrorLogger {

        fun logError(e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Assigned in onCreateView; every later use, including the Rx callbacks, throws if it runs
     * before that.
     */
    private lateinit var binding: FragmentNotificationsBinding

    override fun isBannerEnabled() = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Setup waits until the transition animation ends, so the adapter and the first load start
     * only then. Because the adapter is created here, updateAdapter looks it up with a safe cast.
     */
    override fun onAnimationFinished() {
        binding.recyclerNotifications.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerNotifications.adapter = NotificationsAdapter()
        fetchNotifications()
        binding.notificationsSwipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * Requests events for the signed-in user up to the tracker's current time; with no user, no
     * request is made.
     */
    private fun onRefresh() {
        UserSessionStore.getInstance().currentUser?.let {
            loadNotifications(it, TimeZoneTracker.getInstance().now().time)
        }
    }

    /**
     * Keeps the full event list plus a filtered, sorted copy that drives every position and the
     * item count. It is inner so that view holders can call the fragment's getString.
     */
    inner class NotificationsAdapter : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

        private val allEevents = ArrayList<Event>()
        private val filteredEvents = ArrayList<Event>()

        /**
         * A null filter keeps every event; otherwise only events whose getType() equals it are
         * shown.
         */
        private var filter: Event.EventType? = null

        /**
         * Rebuilds filteredEvents from allEevents on every call and redraws the whole list, since
         * sorting may move any row.
         */
        @SuppressLint("NotifyDataSetChanged")
        private fun applyFilter() {
            filteredEvents.clear()

            filteredEvents.addAll(allEevents.filter {
                (filter == null) || (it.getType() == filter)
            })

            // Newest events first
            if (filteredEvents.size > 1) {
                // compareByDescending puts the largest createdAt first, and events with equal
                // timestamps keep their order from allEevents because the sort is stable.
                filteredEvents.sortWith(compareByDescending { it.createdAt })
            }

            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
            holder.bind(filteredEvents[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
            return NotificationViewHolder(NotificationItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Replaces the previous contents rather than appending, so a repeated emission does not
         * duplicate rows.
         */
        fun setEvents(events: List<Event>) {
            allEevents.clear()
            allEevents.addAll(events)

            applyFilter()
        }

        override fun getItemCount(): Int = filteredEvents.size


        /**
         * Binds one event into a recycled row. Because rows are reused, bind must reset any view
         * that one branch changes and another leaves alone.
         */
        inner class NotificationViewHolder(private val bid: NotificationItemBinding) : RecyclerView.ViewHolder(bid.root) {

            /**
             * Sends the read mark for this single event and clears the unread icon at once,
             * without waiting for the repository.
             */
            private fun onRejectClick(event: Event, view: View) {
                EventRepository.getInstance().markRead(listOf(event.id))
                bid.notificationTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            /**
             * Hands the push URL to the deep-link handler, and marks the event read only while it
             * is still active.
             */
            private fun onPushClick(url: String, event: Event, ignored: View) {
                DeepLinkHandler.getInstanceHolder().dispatchLink(url)
                if (event.active) {
                    EventRepository.getInstance().markRead(listOf(event.id))
                }
            }

            /**
             * No-op listener that rows with nothing to open keep after bind resets them.
             */
            private fun ignoreClick(l: View) {

            }

            /**
             * Reduces the event's age to the largest whole unit, rounding down through integer
             * division. For example, 5,400,000 ms is 90 minutes, which gives 1 hour; 10 days gives
             * 1 week. Ages under a minute read as now, and so do events dated after now, because
             * their negative age also falls below 1.
             */
            private fun formatRelativeTime(event: Event): String {
                val interval = TimeZoneTracker.getInstance().now().time - event.createdAt
                val totalSeconds = interval / 1000
                val totalMinutes = totalSeconds / 60
                return if (totalMinutes < 1) {
                    getString(R.string.now)
                } else if (totalMinutes < 60) {
                    getString(R.string.formatted_minute_ago, totalMinutes.toString())
                } else {
                    val totalHours = totalMinutes / 60
                    if (totalHours < 24) {
                        getString(R.string.formatted_hours_ago, totalHours.toString())
                    } else {
                        val totalDays = totalHours / 24
                        if (totalDays < 7) {
                            getString(R.string.formatted_days_ago, totalDays.toString())
                        } else {
                            val totalWeeks = totalDays / 7
                            getString(R.string.formatted_weeks_ago, totalWeeks.toString())
                        }
                    }
                }
            }

            fun bind(event: Event) {
                // Replaces any listener left from a previously bound event
                bid.root.setOnClickListener(::ignoreClick)
                // Both views are shown only in some branches below, so they are hidden first to
                // avoid leftovers from a recycled row.
                bid.notificationActionIcon.visibility = View.GONE
                bid.notificationsSummaryContainer.root.visibility = View.GONE

                // Only the first push notification supplies the title, message and URL; when there
                // is none, the title and message are set to null.
                val push = event.pushNotifications?.firstOrNull()
                bid.notificationTitle.text = push?.title
                // The relative variant places the unread icon on the start side, so it follows the
                // layout direction.
                bid.notificationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (event.isActiveAndClickable) {
                            ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_new_notification)
                        } else {
                            null
                        },
                        null,
                        null,
                        null
                )

                bid.notificationDate.text = formatRelativeTime(event)

                // A rejection takes precedence over the URL: a clickable rejection only marks the
                // event read, even if its push has a URL. A clickable non-rejection without a URL
                // keeps the no-op listener and the hidden action icon.
                if (event.isClickable) {
                    if (event.isRejection) {
                        bid.root.setOnClickListener { l ->
                            onRejectClick(event, l)
                        }
                    } else {
                        val destination = push?.url
                        if (destination != null) {
                            bid.root.setOnClickListener { l ->
                                onPushClick(destination, event, l)
                            }
                            bid.notificationActionIcon.visibility = View.VISIBLE
                        }

                    }
                }

                // An attached load replaces the message with a pickup and delivery summary. Each
                // date is formatted in its own time zone, and a missing timestamp is formatted as
                // 0L, the epoch.
                event.loadsServiceLoad?.let { load ->
                    bid.notificationsSummaryContainer.pickupAddress.text = load.pickupSummaryAddress
                    bid.notificationsSummaryContainer.deliveryAddress.text = load.deliverySummaryAddress
                    bid.notificationsSummaryContainer.pickupDate.text =
                            DateFormats.dateTimeFormat(load.pickupTimezone).format(load.pickupTimestamp ?: 0L)
                    bid.notificationsSummaryContainer.deliveryDate.text =
                            DateFormats.dateTimeFormat(load.deliveryTimezone).format(load.deliveryTimestamp ?: 0L)

                    bid.notificationsSummaryContainer.root.visibility = View.VISIBLE
                    bid.notificationMessage.visibility = View.GONE
                } ?: run {
                    // Runs only when the event has no load. The message view is made visible again
                    // because a recycled row may have hidden it.
                    bid.notificationMessage.text = push?.message
                    bid.notificationMessage.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * The spinner turns on at subscription and off when the request ends either way. Results are
     * dropped, and errors are dropped after logging; the empty error consumer keeps RxJava from
     * passing the error to its global handler.
     */
    private fun loadNotifications(user: User, timestamp: Long) {
        compositeDisposable.add(EventRepository.getInstance().getEvents(user, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.notificationsSwipeRefresh.isRefreshing = true
                }.doFinally {
                    hideRefreshing()
                }.doOnError(ErrorLogger::logError)
                .subscribe({}, {}))
    }

    private fun hideRefreshing() {
        binding.notificationsSwipeRefresh.isRefreshing = false
    }

    // Only load match events are listed
    private fun updateAdapter(events: List<Event>) {
        val nonDelMessages = events.filter { it.getType() == Event.EventType.LOAD_MATCH }
        (binding.recyclerNotifications.adapter as? NotificationsAdapter)?.setEvents(nonDelMessages)
    }

    /**
     * Subscribes once to the repository's notifications stream, and each emission ends refreshing
     * and replaces the list. On error it logs, stops the spinner and shows a retry snackbar; the
     * empty error consumer keeps the error away from RxJava's global handler.
     */
    private fun fetchNotifications() {
        compositeDisposable.add(EventRepository.getInstance().notifications
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    Timber.e(it)
                    binding.notificationsSwipeRefresh.isRefreshing = false
                    SnackbarHelper.showSnackbar(
                            binding.root,
                            getString(R.string.generic_error_retry)
                    )
                }.subscribe({
                    binding.notificationsSwipeRefresh.isRefreshing = false
                    updateAdapter(it)
                }, {}))
    }


    companion object {

        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }
}
