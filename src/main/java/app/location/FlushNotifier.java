/*
 * Delivers a flush event for a location callback: the queued notifier ignores the callback it is
 * handed and clears the owning LocationResultForwarder's registration instead.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

final class FlushNotifier implements ListenerHolder.Notifier {
    final LocationResultForwarder owner;

    FlushNotifier(LocationResultForwarder locationResultForwarder) {
        this.owner = locationResultForwarder;
    }

    // On flush the registration is cleared through the owner's holder.
    @Override
    public final void notifyListener(Object locationCallback) {
        LocationResultForwarder locationResultForwarder = this.owner;
        LocationResultForwarder.getHolder(locationResultForwarder).clearListener();
    }

    /**
     * Empty, so a flush that cannot be delivered leaves the registration in place.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
