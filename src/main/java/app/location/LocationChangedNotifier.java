/*
 * Notifier a LocationChangedForwarder queues for each incoming Location, passing it unchanged to
 * the app's LocationListener.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

final class LocationChangedNotifier implements ListenerHolder.Notifier {
    final Location location;

    LocationChangedNotifier(LocationChangedForwarder locationChangedForwarder, Location location) {
        this.location = location;
    }

    // Hands the stored location to the registered listener.
    @Override
    public final void notifyListener(Object locationListener) {
        ((LocationListener) locationListener).onLocationChanged(this.location);
    }

    /**
     * Empty, so a location that cannot be delivered is dropped.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
