package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

/**
 * Deferred call that starts updates for the wrapped callback with the given request.
 */
public final class RequestLocationUpdatesCall implements s3.i_2 {
    public final LocationCallbackWrapper callback;
    public final LocationRequest request;

    public RequestLocationUpdatesCall(LocationCallbackWrapper callback, LocationRequest locationRequest) {
        this.callback = callback;
        this.request = locationRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        r3.a_2 api = LocationApis.API;
        ((LocationClientImpl) obj).requestUpdatesWithCallback(this.callback, this.request, (t4.m_2) obj2);
    }
}
