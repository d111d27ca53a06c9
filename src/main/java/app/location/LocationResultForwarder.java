package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.c_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Receives service callbacks and posts each one to the current registration as a notifier.
 */
final class LocationResultForwarder extends com.google.android.gms.location.d0_2 {
    private final ListenerHolder holder;

    LocationResultForwarder(ListenerHolder listenerHolder) {
        this.holder = listenerHolder;
    }

    static ListenerHolder getHolder(LocationResultForwarder locationResultForwarder) {
        return locationResultForwarder.holder;
    }

    // Incoming location result.
    @Override
    public final void U(LocationResult locationResult) throws RemoteException {
        // Every event goes through the holder's current listener, so a swapped listener receives
        // later events.
        this.holder.getListener().c(new LocationResultNotifier(this, locationResult));
    }

    // Incoming availability change.
    @Override
    public final void e0(LocationAvailability locationAvailability) throws RemoteException {
        this.holder.getListener().c(new LocationAvailabilityNotifier(this, locationAvailability));
    }

    // Incoming flush.
    @Override
    public final void h() {
        // A flush ends up clearing the registration through FlushNotifier.
        this.holder.getListener().c(new FlushNotifier(this));
    }

    final LocationResultForwarder withListener(c_2 registrationHolder) {
        // The holder releases the old listener when a different one is set.
        this.holder.setListener(registrationHolder);
        return this;
    }

    /**
     * Releases the current listener; the holder keeps the reference.
     */
    final void release() {
        this.holder.getListener().a();
    }
}
