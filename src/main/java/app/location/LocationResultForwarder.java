/*
 * Binder-side LocationCallback for one registration: result, availability and flush events each
 * become a notifier handed to the gms holder currently set in the app-level ListenerHolder, which
 * delivers it to the app's LocationCallback. withListener swaps that holder and returns this for
 * chaining, and release clears the current gms holder; a flush clears the registration instead of
 * reaching the callback.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.ILocationCallback;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

final class LocationResultForwarder extends ILocationCallback.Stub {
    private final ListenerHolder holder;

    LocationResultForwarder(ListenerHolder listenerHolder) {
        this.holder = listenerHolder;
    }

    /**
     * Static accessor that FlushNotifier uses to reach the holder.
     */
    static ListenerHolder getHolder(LocationResultForwarder locationResultForwarder) {
        return locationResultForwarder.holder;
    }

    // Incoming location result.
    @Override
    public final void onLocationResult(LocationResult locationResult) throws RemoteException {
        this.holder.getListener().notifyListener(new LocationResultNotifier(this, locationResult));
    }

    // Incoming availability change.
    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException {
        this.holder.getListener().notifyListener(new LocationAvailabilityNotifier(this, locationAvailability));
    }

    // Incoming flush.
    @Override
    public final void onFlush() {
        this.holder.getListener().notifyListener(new FlushNotifier(this));
    }

    final LocationResultForwarder withListener(com.google.android.gms.common.api.internal.ListenerHolder registrationHolder) {
        this.holder.setListener(registrationHolder);
        return this;
    }

    final void release() {
        this.holder.getListener().clear();
    }
}
