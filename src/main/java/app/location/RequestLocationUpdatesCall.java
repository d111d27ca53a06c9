/*
 * Deferred remote call that starts updates for a callback. accept takes the connected client and
 * the completion source and passes them, with the stored LocationCallbackWrapper and request, to
 * requestUpdatesWithCallback.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestLocationUpdatesCall implements RemoteCall {
    public final LocationCallbackWrapper callback;
    public final LocationRequest request;

    public RequestLocationUpdatesCall(LocationCallbackWrapper callback, LocationRequest locationRequest) {
        this.callback = callback;
        this.request = locationRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // The casts require a LocationClientImpl and a TaskCompletionSource as the two accept
        // arguments.
        Api api = LocationServices.API;
        ((LocationClientImpl) obj).requestUpdatesWithCallback(this.callback, this.request, (TaskCompletionSource) obj2);
    }
}
