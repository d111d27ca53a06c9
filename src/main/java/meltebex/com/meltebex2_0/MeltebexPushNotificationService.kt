/*
 * Receives Firebase Cloud Messaging events: data messages with a title and a message become
 * notifications through EventRepository, and a new token triggers registration through
 * UserSessionStore. The companion deletes the token on a background thread and cancels shown
 * notifications, and neither needs a service instance.
 */
package meltebex.com.meltebex2_0

import android.app.NotificationManager

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.DialogUtils

import java.io.IOException

import logging.Logger
import com.google.android.gms.tasks.Task

class MeltebexPushNotificationService : FirebaseMessagingService() {
    companion object {
        fun deleteTokenAsync() {
            object : Thread() {
                override fun run() {
                    deleteToken()
                }
            }.start()
        }

        /**
         * Deletion finishes asynchronously; the listener fires once the task completes and logs
         * it.
         */
        private fun deleteToken() {
            try {
                FirebaseMessaging.getInstance().deleteToken()
                    .addOnCompleteListener(
                        { task: Task<Void?> ->
                            logTokenDeleted(task)}
                    )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        private fun logTokenDeleted(task: Task<Void?>) {
            Logger.debug("#FCM deleted token")
        }

        /**
         * Removes every notification this app is showing.
         */
        fun clearNotifications() {
            // Reads App.instance, so the Application must already have been created.
            val notificationManager = App.instance.getSystemService(NotificationManager::class.java)
            notificationManager?.cancelAll()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val dialogUtils = DialogUtils
        // Only the data payload is read; url and eventId may be absent and are then passed on as
        // null, while a message lacking title or message shows nothing.
        val title = remoteMessage.data["title"]
        val message = remoteMessage.data["message"]
        if (title != null && message != null){
            EventRepository.getInstance().showNotification(
                title, message,
                remoteMessage.data["url"],
                remoteMessage.data["eventId"])
        }
    }

    override fun onNewToken(token: String) {
        UserSessionStore.getInstance().registerFcmToken()
    }
}
