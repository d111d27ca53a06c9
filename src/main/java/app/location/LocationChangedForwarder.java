package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.c_2;

/**
 * Receives location and flush callbacks and posts them to the current registration.
 */
final class LocationChangedForwarder extends com.google.android.gms.location.g0_2 {
    private final ListenerHolder holder;

    LocationChangedForwarder(ListenerHolder listenerHolder) {
        this.holder = listenerHolder;
    }

    static ListenerHolder getHolder(LocationChangedForwarder locationChangedForwarder) {
        return locationChangedForwarder.holder;
    }

    // Incoming flush.
    @Override
    public final void c() {
        // A flush clears the registration through LocationFlushNotifier.
        this.holder.getListener().c(new LocationFlushNotifier(this));
    }

    // Incoming location change.
    @Override
    public final void n(Location location) {
        this.holder.getListener().c(new LocationChangedNotifier(this, location));
    }

    final LocationChangedForwarder withListener(c_2 registrationHolder) {
        // A different listener replaces and releases the old one.
        this.holder.setListener(registrationHolder);
        return this;
    }

    /**
     * Releases the listener but does not clear the holder.
     */
    final void release() {
        this.holder.getListener().a();
    }
}
