package app.location;

import com.google.android.gms.common.api.internal.c_2;

/**
 * On a flush event, clears the owner's registration.
 */
final class LocationFlushNotifier implements c_2.b_2 {
    final LocationChangedForwarder owner;

    LocationFlushNotifier(LocationChangedForwarder locationChangedForwarder) {
        this.owner = locationChangedForwarder;
    }

    // On flush the registration is cleared through the owner's holder.
    @Override
    public final void a(Object locationListener) {
        LocationChangedForwarder locationChangedForwarder = this.owner;
        // The listener argument is unused.
        LocationChangedForwarder.getHolder(locationChangedForwarder).clearListener();
    }

    @Override
    public final void b() {
    }
}
