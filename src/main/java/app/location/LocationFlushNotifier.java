/*
 * Counterpart of FlushNotifier for the LocationListener path, queued by LocationChangedForwarder
 * when a flush arrives; it ignores the listener it is handed.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

final class LocationFlushNotifier implements ListenerHolder.Notifier {
    final LocationChangedForwarder owner;

    LocationFlushNotifier(LocationChangedForwarder locationChangedForwarder) {
        this.owner = locationChangedForwarder;
    }

    // On flush the registration is cleared through the owner's holder.
    @Override
    public final void notifyListener(Object locationListener) {
        LocationChangedForwarder locationChangedForwarder = this.owner;
        LocationChangedForwarder.getHolder(locationChangedForwarder).clearListener();
    }

    /**
     * Empty, so a flush that cannot be delivered leaves the registration in place.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
