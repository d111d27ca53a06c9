/*
 * Keeps the current user's event list in a replaying stream, fetches changes from AppApi, and
 * posts local system notifications for geofence transitions and other messages. A one-shot timer
 * and setUpdate both go through fetchUpdates, which calls fetchEvents only when the requested
 * timestamp is newer than the last consumed one. A successful fetch drops events without push
 * notifications, merges the rest into the list by id, updates the badge count and emits the
 * result. The update, lastUpdated and modifiedSince fields carry state between fetches. clear
 * disposes all subscriptions and drops the singleton, so the next getInstance builds a fresh
 * repository and restarts its timer.
 */
package meltebex.com.meltebex2_0.datamanagement

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Event
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import logging.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random

class EventRepository private constructor() {
    /**
     * Has no initial value, so subscribers get nothing until the first merge or failed fetch, then
     * always receive the latest list.
     */
    private val _notifications: BehaviorSubject<List<Event>> = BehaviorSubject.create()
    val notifications: Observable<List<Event>> get() = _notifications

    private val compositeDisposable = CompositeDisposable()

    /**
     * update starts above lastUpdated, so the first fetchUpdates passes its newer-than check even
     * if setUpdate was never called.
     */
    private var update: Long = 1
    private var lastUpdated: Long = 0

    /**
     * Null until the first successful fetch. After that it holds the server-clock time taken at
     * the start of that fetch.
     */
    private var modifiedSince: Long? = null

    // One minute after creation, fetch the current user's event updates
    init {
        // Fires once, not repeatedly. If no user is signed in after that minute, nothing is
        // fetched.
        Observable.timer(1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Logger.appLogger.info("#EVENTS TIMER SUCCESS")
                UserSessionStore.getInstance().currentUser?.let {
                    fetchUpdates(it)
                }
            }, {
                Logger.appLogger.info("#EVENTS TIMER FAILED")
            })
            .also {
                compositeDisposable.add(it)
            }
    }

    /**
     * Stores the timestamp first, because fetchUpdates compares it with lastUpdated.
     */
    fun setUpdate(update: Long, user: User) {
        this.update = update
        Logger.appLogger.info("#EVENTS setting update: ${Date(update)} lastUpdate: ${Date(lastUpdated)}")
        this.fetchUpdates(user)
    }

    private fun fetchUpdates(user: User) {
        // With update=5000 and lastUpdated=3000 this fetches, and success sets lastUpdated to
        // 5000, so a repeated setUpdate(5000) is skipped. A failed fetch leaves lastUpdated
        // unchanged, so the same timestamp is tried again next time.
        if (update > lastUpdated && App.instance.isInternetConnected()) {
            fetchEvents(user, update)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    Logger.appLogger.info("#EVENTS Update Consumed")
                }, {
                    Logger.appLogger.error(it, "#EVENTS Update Failed to be Consumed")
                })
                .also { compositeDisposable.add(it) }
        }
    }

    fun fetchEvents(user: User, timestamp: Long): Completable {
        val now = System.currentTimeMillis()
        // Taken before the request is sent, so the next modifiedSince window starts before this
        // request rather than after its response.
        val serverNow = TimeZoneTracker.getInstance().now().time
        return AppApi.getNotifications2(
            recipient = user.id,
            limit = NOTIFICATION_FETCH_LIMIT,
            modifiedSince = modifiedSince
        )
            .map {
                // Keeps only events whose pushNotifications is non-empty. A null notification list
                // becomes an empty list.
                it.data.getNotifications?.filter { event -> !event.pushNotifications.isNullOrEmpty() }.orEmpty()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { newNotifications ->
                mergeNotifications(newNotifications)
                // update the last update read
                modifiedSince = serverNow
                // Records the caller's timestamp, not the current time, so fetchUpdates compares
                // like with like.
                lastUpdated = timestamp
            }
            .doOnError {
                Logger.appLogger.error(it)
                // Re-emits the current list, or an empty one, so subscribers still get a value.
                // The error is still passed on to the subscriber.
                _notifications.onNext(_notifications.value ?: ArrayList<Event>())
            }
            .flatMapCompletable {
                // Measures time from the start of fetchEvents, request and merge included.
                Logger.appLogger.info("#EVENTS UPDATED NOTIFICATIONS: ${System.currentTimeMillis() - now}millis")
                Completable.complete()
            }
    }

    private fun mergeNotifications(newNotifications: List<Event>) {
        // Works on a copy so the list the subject already emitted is never changed in place.
        val currentList = ArrayList(_notifications.value ?: emptyList())

        // Remove entries that have the same id as in the new list
        currentList.removeAll { currentItem ->
            // Remove if the new list contains an item with the same id
            newNotifications.any { newItem -> newItem.id == currentItem.id }
        }

        // Replaces by id and adds new items. With current [A, B] and new [B', C], the result
        // before sorting is [A, B', C].
        currentList.addAll(newNotifications)

        // Sort the currentList by createdAt in descending order if there are more than one item
        if (currentList.size > 1) {
            currentList.sortWith { o1: Event, o2: Event ->
                compareValues(o2.createdAt, o1.createdAt)
            }
        }

        // Limit the list to NOTIFICATION_FETCH_LIMIT items
        currentList.take(NOTIFICATION_FETCH_LIMIT).let {
            // Only events still in the trimmed list count toward the badge. Events sorted past the
            // fiftieth are dropped and not counted.
            val count = it.count { event -> event.isActiveAndClickable }
            BadgeManager.updateNotificationsBadge(count)
            _notifications.onNext(it)
        }
    }

    /**
     * markRead and markAsRead both just call deactivateEvents.
     */
    fun markRead(events: List<String>) = deactivateEvents(events)

    fun markAsRead(events: List<String>) = deactivateEvents(events)

    fun getEvents(user: User, timestamp: Long): Completable = fetchEvents(user, timestamp)

    fun deactivateEvents(events: List<String>) {
        // Falls back to a fixed placeholder id when no user is signed in, so the request is still
        // sent.
        val userId = UserSessionStore.getInstance().currentUser?.id ?: "ANDROID USER"
        compositeDisposable.add(
            AppApi.deactivateEvents2(userId, events)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnError { Logger.appLogger.error(it) }
                .subscribe()
        )
    }

    fun handleGeofenceNotification(notificationDetails: String) {
        // Expects "<transition text>: loadId|locationIndex|location". An input without ": ", or
        // with fewer than three "|" parts, throws during destructuring.
        val (enterOrExitString, loadInfo) = notificationDetails.split(": ", limit = 2)
        val (loadId, locationIndex, location) = loadInfo.split("|")
        // Any transition text without "enter" is treated as an exit.
        val transitionEntering = enterOrExitString.contains("enter")

        compositeDisposable.add(
            LoadRepository.getInstance().refreshLoadRX(loadId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ load ->
                    if (transitionEntering) {
                        // Notifies on entry only when carrierArrival is null or below 1, meaning
                        // it is not yet recorded. locationIndex must parse as an Int within the
                        // load's locations.
                        if (load.locations[locationIndex.toInt()].carrierArrival.let { it == null || it < 1L }) {
                            showGeofenceNotification(true, location, notificationDetails)
                        } else {
                            Logger.appLogger.debug("#GEOFENCE Location entry time already set ")
                        }
                    } else {
                        // Exits notify without checking the load's state.
                        showGeofenceNotification(false, location, notificationDetails)
                    }
                },
                    {
                        Logger.appLogger.error(it, "#GEOFENCE  Sending Geofence Notification failed to fetch load")
                    })
        )
    }

    /**
     * The third argument receives the whole details string from handleGeofenceNotification, and
     * that string is placed under "geoExtraKey".
     */
    private fun showGeofenceNotification(transitionEntering: Boolean, location: String?, loadId: String?) {
        Logger.appLogger.debug("#GEOFENCE proceeding with notification")
        val app = App.instance
        val notifyIntent = Intent(app, HomeActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notifyIntent.putExtra("geoExtraKey", loadId)
        // A random request code gives each notification its own PendingIntent, so a later one does
        // not reuse an earlier one's intent extras.
        val notifyPendingIntent = PendingIntent.getActivity(
            app,
            Random.nextInt(),
            notifyIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        nm?.let {
            // Removes any earlier geofence notification before posting under the same fixed id, so
            // at most one is shown.
            it.cancel(geofenceNotificationId)
            val title = app.getString(
                if (transitionEntering) R.string.xt_geofence_enter_notify_title else R.string.xt_geofence_exit_notify_title
            )
            val message = if (transitionEntering)
                app.getString(R.string.xt_geofence_enter_notify_body, location)
            else
                app.getString(R.string.xt_geofence_exit_notify_body, location)
            // Posts on a hard-coded channel id string. Taps open HomeActivity in a fresh task, and
            // the notification is dismissed on tap.
            it.notify(
                geofenceNotificationId, NotificationCompat.Builder(app, "com.meltebex2.0.helpers.constants.channel_id_generic")
                    .setSmallIcon(R.drawable.xt_ic_notification_bell)
                    .setColor(app.getColor(R.color.meltebex_primary))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(notifyPendingIntent)
                    .setAutoCancel(true)
                    .build()
            )
        }
    }


    fun showNotification(title: String, msg: String, link: String?, eventId: String? = null, isViolation: Boolean = false) {
        val app = App.instance
        // SplashActivity receives the link and event id as extras. Either may be null.
        val notifyIntent = Intent(app, SplashActivity::class.java)
            .putExtra("link", link)
            .putExtra("eventId", eventId)
        val notifyPendingIntent = PendingIntent.getActivity(
            app,
            Random.nextInt(),
            notifyIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        nm?.let {
            // Violations reuse a fixed id; other notifications get a random id that avoids the reserved ones
            var notificationId = hosViolationNotificationId
            if (!isViolation)
                while (notificationId == hosViolationNotificationId || notificationId == geofenceNotificationId)
                    notificationId = Random.nextInt()
            it.notify(
                notificationId, NotificationCompat.Builder(app, "com.meltebex2.0.helpers.constants.channel_id_generic")
                    .setSmallIcon(R.drawable.ic_logo_notifications)
                    .setColor(app.getColor(R.color.meltebex_primary))
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(notifyPendingIntent)
                    .setAutoCancel(true)
                    .build()
            )
            // Records the violation on a separate thread, after the notification is posted.
            if (isViolation) Thread { recordViolation(msg) }.start()
        }
    }

    /**
     * Stores the message against server-clock time. The same message again overwrites its earlier
     * timestamp.
     */
    private fun recordViolation(msg: String) {
        val hm = AppPrefs.getViolationNotifications()
        hm[msg] = TimeZoneTracker.getInstance().now().time
        AppPrefs.setViolationNotifications(hm)
    }

    companion object {
        private const val NOTIFICATION_FETCH_LIMIT = 50
        private const val geofenceNotificationId = 7777907
        private const val hosViolationNotificationId = 6666895
        private val instance: AtomicReference<EventRepository?> = AtomicReference(null)
        /**
         * Locking on the reference makes the null check and the set one step, so concurrent
         * callers share a single instance.
         */
        fun getInstance(): EventRepository {
            synchronized(instance) {
                if (instance.get() == null) {
                    instance.set(EventRepository())
                }
                return instance.get()!!
            }
        }


        /**
         * Calls getInstance, so if no instance exists it creates one just to dispose it. After
         * instance is set to null, the next getInstance builds a new repository with a new timer.
         */
        fun clear() {
            //before clearing ensure scopes created by this entity are canceled
            getInstance().compositeDisposable.dispose()
            instance.set(null)
        }
    }
}
