/*
 * Binder-side LocationListener for one registration: each incoming event is wrapped in a notifier
 * and handed to the gms holder currently set in the app-level ListenerHolder, which calls it on
 * the app's LocationListener.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.ILocationListener;

final class LocationChangedForwarder extends ILocationListener.Stub {
    private final ListenerHolder holder;

    LocationChangedForwarder(ListenerHolder listenerHolder) {
        this.holder = listenerHolder;
    }

    /**
     * Static accessor that LocationFlushNotifier uses to reach the holder.
     */
    static ListenerHolder getHolder(LocationChangedForwarder locationChangedForwarder) {
        return locationChangedForwarder.holder;
    }

    // Incoming flush.
    @Override
    public final void onFlush() {
        this.holder.getListener().notifyListener(new LocationFlushNotifier(this));
    }

    // Incoming location change.
    @Override
    public final void onLocationChanged(Location location) {
        this.holder.getListener().notifyListener(new LocationChangedNotifier(this, location));
    }

    /**
     * Swaps the registration's gms holder and returns this, so the call can be chained.
     */
    final LocationChangedForwarder withListener(com.google.android.gms.common.api.internal.ListenerHolder registrationHolder) {
        this.holder.setListener(registrationHolder);
        return this;
    }

    final void release() {
        this.holder.getListener().clear();
    }
}
