/*
 * Holds a receiver that dismisses a notification whose id arrives as an intent extra.
 */
package meltebex.com.meltebex2_0.helper

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class GenericNotificationBuilder {

    class CancelNotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // With no extra the id defaults to 0, so notification 0 is cancelled.
            val notificationId = intent.getIntExtra("notificationId", 0)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(notificationId)
        }
    }
}
