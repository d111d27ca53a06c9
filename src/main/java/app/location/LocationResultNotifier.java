/*
 * Notifier a LocationResultForwarder queues for each LocationResult, passing it unchanged to the
 * app's LocationCallback.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

final class LocationResultNotifier implements ListenerHolder.Notifier {
    final LocationResult result;

    LocationResultNotifier(LocationResultForwarder locationResultForwarder, LocationResult locationResult) {
        this.result = locationResult;
    }

    // Hands the stored result to the registered callback.
    @Override
    public final void notifyListener(Object locationCallback) {
        ((LocationCallback) locationCallback).onLocationResult(this.result);
    }

    /**
     * Empty, so a result that cannot be delivered is dropped.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
