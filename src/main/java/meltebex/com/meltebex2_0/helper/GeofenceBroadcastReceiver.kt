package meltebex.com.meltebex2_0.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import meltebex.com.meltebex2_0.datamanagement.EventRepository
import timber.log.Timber

/**
 * Receives the arrival and departure geofence transitions that HomeActivity registers on the stops
 * of the driver's loads and hands each triggering geofence to EventRepository, which tells the driver
 * with a notification. A geofence's request id is "loadId|locationIndex|location", so the details
 * passed on read "enter: loadId|locationIndex|location" or "exit: ...".
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // fromIntent gives null for an intent with no geofencing event, and that intent is
        // ignored.
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) {
            Timber.e("#GEOFENCE event error ${event.errorCode}")
            return
        }
        // Dwell and any other transition return here without passing anything on.
        val transition = when (event.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> "enter"
            Geofence.GEOFENCE_TRANSITION_EXIT -> "exit"
            else -> return
        }
        // One event can carry several geofences. Each is handed on separately with the same
        // transition prefix.
        event.triggeringGeofences?.forEach { geofence ->
            Timber.d("#GEOFENCE $transition ${geofence.requestId}")
            EventRepository.getInstance().handleGeofenceNotification("$transition: ${geofence.requestId}")
        }
    }
}
