package meltebex.com.meltebex2_0

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import meltebex.com.meltebex2_0.datamanagement.EventRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.DialogUtils

import java.io.IOException

import sg.Logger
import t4.l_2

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
         * Runs on its own thread via deleteTokenAsync; the outcome is only logged, whether the
         * task succeeded or failed.
         */
        private fun deleteToken() {
            try {
                FirebaseMessaging.o().l()
                    .addOnCompleteListener(
                        { task: l_2<Void?> ->
                            logTokenDeleted(task)}
                    )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        private fun logTokenDeleted(task: l_2<Void?>) {
            Logger.debug("#FCM deleted token")
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val dialogUtils = DialogUtils
        val title = remoteMessage.e()["title"]
        val message = remoteMessage.e()["message"]
        // Messages missing either title or message are dropped silently; url and eventId are
        // optional and may be null.
        if (title != null && message != null){
            EventRepository.getInstance().showNotification(
                title, message,
                remoteMessage.e()["url"],
                remoteMessage.e()["eventId"])
        }
    }

    /**
     * The new token is not passed on; registration is handled by the session store itself.
     */
    override fun s(token: String) {
        UserSessionStore.getInstance().registerFcmToken()
    }
}
