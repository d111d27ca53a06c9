/*
 * Remote call that casts its two arguments to the location client and a task source, then passes
 * the stored LastLocationRequest and that source to the client's requestUpdates.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationUpdatesExecutor implements RemoteCall {
    public final LastLocationRequest request;

    public LocationUpdatesExecutor(LastLocationRequest locationRequest) {
        this.request = locationRequest;
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        // These casts throw ClassCastException if the call is run with other types.
        LocationClientImpl locationServiceClient = (LocationClientImpl) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        LastLocationRequest locationRequest = this.request;
        Api api = LocationServices.API;
        locationServiceClient.requestUpdates(locationRequest, taskCompletionSource);
    }
}
