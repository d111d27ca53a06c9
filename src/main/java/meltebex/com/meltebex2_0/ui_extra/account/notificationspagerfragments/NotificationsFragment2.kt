/*
 * Shows the signed-in user's event notifications in a swipe-to-refresh list. Once the entry
 * animation ends, the fragment attaches a linear layout and an EventsAdapter. It then subscribes
 * to the repository's notifications stream off the main thread and passes each emitted list to the
 * adapter. A swipe asks the repository for the current user's events at the current time, and the
 * refresh spinner shows while that request runs. The adapter keeps every received event, copies
 * the ones that match an optional type filter in newest-first order, and binds each to a row with
 * a relative age, a title, a message or load summary, and a click action.
 */
package meltebex.com.meltebex2_0.ui_extra.account.notificationspagerfragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Event
import meltebex.com.meltebex2_0.api.models.Event.EventType
import meltebex.com.meltebex2_0.databinding.FragmentNotificationsBinding
import meltebex.com.meltebex2_0.databinding.NotificationItemBinding
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationsFragment2 : BaseFragment() {
    /**
     * Assigned in onCreateView and read by every other method, so those methods may only run after
     * the view has been created.
     */
    private lateinit var binding: FragmentNotificationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter must be attached before loadEvents runs, because the success handler reaches it
     * through an as? cast and does nothing if no EventsAdapter is set.
     */
    override fun onAnimationFinished() {
        binding.recyclerNotifications.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerNotifications.adapter = EventsAdapter()
        this.loadEvents()

        binding.notificationsSwipeRefresh.setOnRefreshListener { this.onRefresh() }
    }

    override fun isBannerEnabled(): Boolean = false

    /**
     * Nothing is requested when currentUser is null.
     */
    private fun onRefresh() {
        UserSessionStore.getInstance().currentUser?.let {
            this.loadNotifications(it, TimeZoneTracker.getInstance().now().time)
        }
    }

    /**
     * The timestamp is TimeZoneTracker's now().time in epoch milliseconds. doOnSubscribe turns the
     * spinner on, and doFinally turns it off after success, error or disposal. The empty subscribe
     * handlers mean the emitted value is not used here, and errors are consumed after being logged
     * instead of reaching RxJava's global error handler.
     */
    private fun loadNotifications(user: User, timestamp: Long) {
        this.compositeDisposable.add(
                EventRepository.getInstance().getEvents(user, timestamp)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { _ ->
                            binding.notificationsSwipeRefresh.isRefreshing = true
                        }
                        .doFinally(this::hideRefreshing)
                        .doOnError { err -> Logger.d(err) }
                        .subscribe({ }, { }))
    }

    private fun hideRefreshing() {
        binding.notificationsSwipeRefresh.isRefreshing = false
    }

    /**
     * Maps each event type to one label string, and any other type falls into the "other" label.
     * The contains check keeps labels in first-seen order without duplicates. For example, events
     * of types LOAD_OFFER, BIDS_EVENT, LOAD_OFFER give the list all notifications, offers
     * received, bidding.
     */
    private fun addCategoryHeaders(events: List<Event>) {
        val categories = arrayListOf(getString(R.string.all_notifications))

        for (event in events) {
            val resId = when (event.getType())  {
                EventType.LOAD_ASSIGNMENT -> R.string.loads_assigned
                EventType.LOAD_OFFER -> R.string.offers_received
                EventType.BIDS_EVENT -> R.string.bidding
                EventType.LOAD_MATCH -> R.string.lane_recommendations
                else -> R.string.other
            }

            getString(resId).let { category ->
                if (!categories.contains(category)) {
                    categories.add(category)
                }
            }
        }
    }

    /**
     * Work runs on the io scheduler and results are observed on the main thread, so the handlers
     * can touch views. On error, doOnError stops the spinner and shows a retry snackbar. The empty
     * error consumer in subscribe keeps the error from being treated as unhandled.
     */
    private fun loadEvents() {
        this.compositeDisposable.add(
                EventRepository.getInstance().notifications
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { err ->
                            Logger.d(err)
                            binding.notificationsSwipeRefresh.isRefreshing = false
                            DialogUtils.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                        }
                        .subscribe({ list ->
                            binding.notificationsSwipeRefresh.isRefreshing = false
                            addCategoryHeaders(list)
                            (binding.recyclerNotifications.adapter as? EventsAdapter)?.setEvents(list)
                        }, { }))
    }

    companion object {
        /**
         * Factory used in place of calling the constructor directly.
         */
        fun create() = NotificationsFragment2()
    }

    /**
     * An inner class, so the adapter and its holders can call the fragment's getString.
     */
    inner class EventsAdapter : RecyclerView.Adapter<EventsAdapter.EventViewHolder>() {
        /**
         * Null means no type filtering, so every event is shown.
         */
        private var filter: EventType? = null
        /**
         * allEevents holds the whole of the last list received. filteredEvents is the ordered
         * subset the RecyclerView reads, and adapter positions index into it.
         */
        private val allEevents = arrayListOf<Event>()
        private val filteredEvents = arrayListOf<Event>()

        /**
         * Rebuilds filteredEvents from scratch out of allEevents and then redraws every row, since
         * positions can change completely.
         */
        @SuppressLint("NotifyDataSetChanged")
        private fun applyFilter() {
            this.filteredEvents.clear()

            allEevents
                    .filter { null == this.filter || it.getType() == filter }
                    .let { events -> this.filteredEvents.addAll(events)}

            // Lists of zero or one item are already in order.
            if (filteredEvents.size > 1) {
                filteredEvents.sortWith(EventComparator())
            }

            this.notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            holder.bind(this.filteredEvents[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            val bid = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return EventViewHolder(bid)
        }

        /**
         * Replaces the previous events instead of appending to them.
         */
        fun setEvents(events: List<Event>) {
            this.allEevents.clear()
            this.allEevents.addAll(events)

            applyFilter()
        }

        override fun getItemCount(): Int = this.filteredEvents.size

        // Newest events first
        inner class EventComparator : Comparator<Event> {
            override fun compare(o1: Event, o2: Event): Int {
                return compareValues(o2.createdAt, o1.createdAt)
            }
        }

        inner class EventViewHolder(private val bid: NotificationItemBinding) : RecyclerView.ViewHolder(bid.root) {
            private fun formatCreatedAt(event: Event): String {
                // createdAt is in milliseconds. Each unit step uses integer division, so values
                // truncate. For example, an event 90 minutes old gives 5400 seconds, 90 minutes
                // and 1 hour, which shows as hours-ago with 1. An event 10 days old gives 240
                // hours and 10 days, which shows as weeks-ago with 1.
                val seconds = (TimeZoneTracker.getInstance().now().time - event.createdAt) / 1000
                val minutes = seconds / 60

                return if (minutes < 1) getString(R.string.now)
                else if (minutes < 60) getString(R.string.formatted_minute_ago, minutes.toString())
                else (minutes / 60)
                    .let { hours ->
                       if (hours < 24) getString(R.string.formatted_hours_ago, hours.toString())
                       else (hours / 24)
                            .let { days ->
                                if (days < 7) getString(R.string.formatted_days_ago, days.toString())
                                else {
                                    (days / 7).let { weeks ->
                                        getString(R.string.formatted_weeks_ago, weeks.toString())
                                    }
                                }
                            }
                   }
            }

            fun bind(event: Event) {
                // Holders are reused, so the click action, action icon and summary are reset
                // first. Otherwise a previous row's state would carry over.
                bid.root.setOnClickListener { }
                bid.notificationActionIcon.visibility = GONE
                bid.notificationsSummaryContainer.root.visibility = GONE
                val notification: Event.PushNotification? = event.pushNotifications?.firstOrNull()
                bid.notificationTitle.text = notification?.title
                // The new-notification drawable goes at the start of the title only for events
                // that are active and clickable.
                bid.notificationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (event.isActiveAndClickable) ContextCompat.getDrawable(App.instance, R.drawable.ic_new_notification)
                        else null, null, null, null
                )
                bid.notificationDate.text = formatCreatedAt(event)

                // A rejection takes precedence, and its click marks the event read and clears the
                // title drawable. Otherwise a click needs a URL on the first push notification,
                // and the action icon is shown only in that case. With neither, the no-op listener
                // stays.
                if (event.isClickable) {
                    if (event.isRejection)
                        bid.root.setOnClickListener {
                            EventRepository.getInstance().markRead(listOf(event.id))
                            bid.notificationTitle.setCompoundDrawablesWithIntrinsicBounds(
                                    0, 0, 0, 0)
                        }
                    else if (null != notification) {
                        notification.url?.let { url ->
                            bid.root.setOnClickListener {
                                DeepLinkHandler.getInstanceHolder().dispatchLink(url)
                                // The link is dispatched every time, but the event is marked read
                                // only while it is active.
                                if (event.active) EventRepository.getInstance().markRead(listOf(event.id))
                            }
                            bid.notificationActionIcon.visibility = VISIBLE
                        }
                    }
                }

                // A load summary takes the place of the message. Each date is formatted in that
                // load's own timezone, and a missing timestamp is formatted as 0L.
                if (null != event.loadsServiceLoad) {
                    bid.notificationsSummaryContainer.pickupAddress.text = event.loadsServiceLoad!!.pickupSummaryAddress
                    bid.notificationsSummaryContainer.deliveryAddress.text = event.loadsServiceLoad!!.deliverySummaryAddress
                    bid.notificationsSummaryContainer.pickupDate.text = DateFormats.dateTimeFormat(event.loadsServiceLoad!!.pickupTimezone).format(event.loadsServiceLoad!!.pickupTimestamp?:0L)
                    bid.notificationsSummaryContainer.deliveryDate.text = DateFormats.dateTimeFormat(event.loadsServiceLoad!!.deliveryTimezone).format(event.loadsServiceLoad!!.deliveryTimestamp?:0L)
                    bid.notificationsSummaryContainer.root.visibility = VISIBLE
                    bid.notificationMessage.visibility = GONE
                } else {
                    // Taken from the first push notification, and null when the event has none.
                    bid.notificationMessage.text =  notification?.message
                    bid.notificationMessage.visibility = VISIBLE
                }
            }
        }
    }
}
