/*
 * Notifier that a LocationResultForwarder queues when location availability changes, carrying the
 * LocationAvailability to the app's LocationCallback.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    final LocationAvailability availability;

    LocationAvailabilityNotifier(LocationResultForwarder locationResultForwarder, LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    // Hands the stored availability to the registered callback.
    @Override
    public final void notifyListener(Object locationCallback) {
        ((LocationCallback) locationCallback).onLocationAvailability(this.availability);
    }

    /**
     * Does nothing if delivery fails, so the availability update is simply dropped.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
