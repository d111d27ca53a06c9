package app.location;

import android.os.RemoteException;

/**
 * Deferred call that asks the service to check location settings for one request.
 */
public final class LocationSettingsCall implements s3.i_2 {
    public final com.google.android.gms.location.m_2 settingsRequest;

    public LocationSettingsCall(com.google.android.gms.location.m_2 settingsRequest) {
        this.settingsRequest = settingsRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // A null request fails here, before any binder call is made.
        t3.r_2.b(this.settingsRequest != null, "locationSettingsRequest can't be null");
        ((LocationManagerService) ((LocationClientImpl) obj).D()).checkLocationSettings(this.settingsRequest, new LocationRequestCallback((t4.m_2) obj2), null);
    }
}
