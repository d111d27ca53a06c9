/*
 * Deferred remote call for a location settings check. accept receives the connected client and the
 * task's completion source, then forwards the request to the service with a
 * LocationRequestCallback built around that source.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsCall implements RemoteCall {
    public final LocationSettingsRequest settingsRequest;

    public LocationSettingsCall(LocationSettingsRequest settingsRequest) {
        this.settingsRequest = settingsRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // A null request fails here with IllegalArgumentException before any binder call.
        com.google.android.gms.common.internal.Preconditions.checkArgument(this.settingsRequest != null, "locationSettingsRequest can't be null");
        ((LocationManagerService) ((LocationClientImpl) obj).getService()).checkLocationSettings(this.settingsRequest, new LocationRequestCallback((TaskCompletionSource) obj2), null);
    }
}
