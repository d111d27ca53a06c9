/*
 * Shows notification events in a swipe-to-refresh list. Once the entry animation finishes, the
 * list is set up and subscribed to the repository's notifications stream. Each emission is
 * narrowed to load-offer and bids events and handed to the adapter, which sorts them newest first
 * and rebinds every row. A swipe calls getEvents for the current user, which only drives the
 * refresh spinner here. Each row shows the title, an unread icon, a relative age, and either a
 * load summary or the message text; a click either marks the event read or dispatches its link.
 */
package meltebex.com.meltebex2_0.ui_xt.account.notificationspagerfragments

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

class SelectionFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any method that reaches binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNotificationsBinding


    companion object {
        fun create(): SelectionFragment {
            return SelectionFragment()
        }
    }

    /**
     * Does nothing when there is no current user; otherwise it requests events starting at the
     * tracked current time from now().time.
     */
    private fun refreshNotifications() {
        UserSessionStore.getInstance().currentUser?.let { user ->
            loadNotifications(user, TimeZoneTracker.getInstance().now().time)
        }
    }

    /**
     * The spinner turns on at subscription, and doFinally turns it off on success, error or
     * disposal. The subscriber ignores emissions, and its empty error consumer keeps RxJava from
     * sending logged errors to the global error handler.
     */
    private fun loadNotifications(user: User, fromTimeStamps: Long) {
        compositeDisposable.add(
            EventRepository.getInstance().getEvents(user, fromTimeStamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.notificationsSwipeRefresh.isRefreshing = true }
                .doFinally { binding.notificationsSwipeRefresh.isRefreshing = false }
                .doOnError { Timber.e(it) }
                .subscribe({ }, { })

        )
    }

    private fun filterAndShowEvents(events: List<Event>) {
        // Only LOAD_OFFER and BIDS_EVENT pass; every other type is dropped before the adapter sees
        // the list.
        events.filter {
            when (it.getType()) {
                Event.EventType.LOAD_OFFER -> true
                Event.EventType.BIDS_EVENT -> true
                else -> false
            }
        }.also {
            // The safe cast means the result is silently discarded if the adapter is not yet a
            // NotificationsAdapter.
            binding.recyclerNotifications.run {
                (adapter as? NotificationsAdapter)?.updateEvents(it)
            }
        }
    }

    /**
     * Each emission replaces the whole displayed list. An error stops the spinner and shows a
     * retry snackbar, and the empty consumer keeps the error from being rethrown.
     */
    private fun fetchEvents() {
        compositeDisposable.add(
            EventRepository.getInstance().notifications
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    Timber.e(it)
                    binding.notificationsSwipeRefresh.isRefreshing = false
                    SnackbarHelper.showMessage(binding.root, getString(R.string.generic_error_retry))
                }
                .subscribe({
                    binding.notificationsSwipeRefresh.isRefreshing = false
                    filterAndShowEvents(it)
                }, { })
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAnimationFinished() {
        binding.run {
            // The adapter must be attached before fetchEvents, because filterAndShowEvents reaches
            // it through the RecyclerView.
            recyclerNotifications.layoutManager = LinearLayoutManager(root.context)
            recyclerNotifications.adapter = NotificationsAdapter()

            fetchEvents()

            notificationsSwipeRefresh.setOnRefreshListener {
                refreshNotifications()
            }
        }
    }

    override fun isBannerEnabled() = false

    inner class NotificationsAdapter : RecyclerView.Adapter<NotificationsAdapter.EventViewHolder>() {

        /**
         * allEevents keeps the last list passed to updateEvents, and filteredEvents is what the
         * rows index into.
         */
        private val allEevents: ArrayList<Event> = arrayListOf()
        private val filteredEvents: ArrayList<Event> = arrayListOf()

        /**
         * When null, every type passes; nothing in this class assigns it.
         */
        private var filter: Event.EventType? = null

        @SuppressLint("NotifyDataSetChanged")
        private fun applyFilter() {
            filteredEvents.run {
                clear()
                allEevents.filter { filter == null || it.getType() == filter }.let { addAll(it) }
                // Sorting is skipped for zero or one item, where order cannot change.
                if (size > 1) {
                    sortWith(CreatedAtComparator())
                }
            }

            // The list is rebuilt wholesale, so every row is invalidated rather than diffed.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            filteredEvents[position].let { holder.bind(it) }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): EventViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val bid = NotificationItemBinding.inflate(inflater, parent, false)
            return EventViewHolder(bid)
        }

        /**
         * Copies the given elements into allEevents, so the adapter keeps its own list.
         */
        fun updateEvents(events: List<Event>) {
            allEevents.clear()
            allEevents.addAll(events)
            applyFilter()
        }

        override fun getItemCount() = filteredEvents.size

        inner class EventViewHolder(private val bid: NotificationItemBinding) :
            RecyclerView.ViewHolder(bid.root) {

            /**
             * Used as the default click target so a recycled row drops the previous event's
             * listener.
             */
            private fun noOp(view: View?) {
            }

            /**
             * Marks only this event read and clears the title's icon at once, without waiting for
             * a rebind.
             */
            private fun dismissEvent(event: Event, view: View?) {
                EventRepository.getInstance().markAsRead(listOf(event.id))
                bid.notificationTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            private fun openNotificationLink(
                url: String, event: Event, view: View?
            ) {
                DeepLinkHandler.getInstanceHolder().dispatchLink(url)
                // Inactive events open the link without another markAsRead call.
                if (event.active)
                    EventRepository.getInstance().markAsRead(listOf(event.id))
            }

            private fun formatTimeAgo(event: Event): String {
                val now = TimeZoneTracker.getInstance().now().time
                // Integer division truncates at each step. For example, 5,400,000 ms elapsed gives
                // 5400 s, 90 minutes and 1 hour, which selects the hours format. 240 hours gives
                // 10 days and therefore 1 week. A createdAt in the future gives a negative value
                // below 1, which shows the now string.
                val secondsElapsed = (now - event.createdAt) / 1000

                val minuteElapsed = secondsElapsed / 60L

                return if (minuteElapsed < 1) {
                    getString(R.string.now)
                } else if (minuteElapsed < 60) {
                    getString(R.string.formatted_minute_ago, minuteElapsed.toString())
                } else {
                    val hourElapsed = minuteElapsed / 60L
                    if (hourElapsed < 24) {
                        getString(R.string.formatted_hours_ago, hourElapsed.toString())
                    } else {
                        val dayElapsed = hourElapsed / 24
                        if (dayElapsed < 7) {
                            getString(R.string.formatted_days_ago, dayElapsed.toString())
                        } else {
                            val weekElapsed = dayElapsed / 7
                            getString(R.string.formatted_weeks_ago, weekElapsed.toString())
                        }
                    }
                }
            }

            fun bind(event: Event) {

                // Every view property set below is reset first, because holders are reused for
                // other events.
                bid.root.setOnClickListener(::noOp)

                bid.notificationActionIcon.visibility = View.GONE
                bid.notificationsSummaryContainer.root.visibility = View.GONE

                // Only the first push notification is shown; a null or empty list leaves the title
                // and message null.
                val notification = event.pushNotifications?.firstOrNull()

                bid.notificationTitle.text = notification?.title
                // The start drawable marks unread items, shown only when the event is active and
                // clickable.
                bid.notificationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (event.isActiveAndClickable) ContextCompat.getDrawable(
                        App.getInstance(), R.drawable.ic_new_notification
                    ) else null, null, null, null
                )
                bid.notificationDate.text = formatTimeAgo(event)

                // Rejections become clickable to dismiss. Other clickable events need a url before
                // they get a listener and the action icon.
                if (event.isClickable) {

                    if (event.isRejection) {
                        bid.root.setOnClickListener { view -> dismissEvent(event, view) }
                    } else
                        notification?.url?.let { url ->
                            bid.root.setOnClickListener { view ->
                                openNotificationLink(url, event, view)
                            }
                            bid.notificationActionIcon.visibility = View.VISIBLE
                        }
                }

                // A load summary replaces the message. A missing timestamp is formatted as 0L,
                // which is the epoch, in that leg's timezone.
                event.loadsServiceLoad?.let { loadSummary ->

                    bid.notificationsSummaryContainer.run {
                        pickupAddress.text = loadSummary.pickupSummaryAddress

                        deliveryAddress.text = loadSummary.deliverySummaryAddress

                        pickupDate.text = DateFormats.dateTimeFormat(loadSummary.pickupTimezone)
                            .format(loadSummary.pickupTimestamp ?: 0L)

                        deliveryDate.text = DateFormats.dateTimeFormat(loadSummary.deliveryTimezone)
                            .format(loadSummary.deliveryTimestamp ?: 0L)

                        root.visibility = View.VISIBLE
                    }

                    bid.notificationMessage.visibility = View.GONE

                } ?: run {
                    bid.notificationMessage.text = notification?.message

                    bid.notificationMessage.visibility = View.VISIBLE
                }
            }
        }

        inner class CreatedAtComparator : Comparator<Event> {
            /**
             * Arguments are swapped so larger createdAt comes first: with 200 and 100, the event
             * created at 200 is listed above.
             */
            override fun compare(p0: Event, p1: Event) = p1.createdAt.compareTo(p0.createdAt)

        }

    }
}
