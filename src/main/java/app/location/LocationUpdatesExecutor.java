package app.location;

import android.os.RemoteException;

import api.Api;
import internal.RemoteCall;
import tasks.TaskCompletionSource;

/**
 * Remote call that starts location updates for the held request, completing the given task source.
 */
public final class LocationUpdatesExecutor implements RemoteCall {
    public final com.google.android.gms.location.i_2 request;

    public LocationUpdatesExecutor(com.google.android.gms.location.i_2 locationRequest) {
        this.request = locationRequest;
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        // The two arguments arrive untyped; they must be the service client and a task source, or
        // the casts throw.
        LocationServiceClient locationServiceClient = (LocationServiceClient) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        com.google.android.gms.location.i_2 locationRequest = this.request;
        // Only reads the API constant; the value is unused.
        Api api = LocationClient.API;
        locationServiceClient.requestUpdates(locationRequest, taskCompletionSource);
    }
}
