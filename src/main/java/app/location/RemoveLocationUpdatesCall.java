/*
 * Deferred remote call that holds a pending intent and a location request. accept receives the
 * connected client and the task's completion source and passes all of them to the client's
 * requestUpdatesWithIntent.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveLocationUpdatesCall implements RemoteCall {
    public final PendingIntent pendingIntent;
    public final LocationRequest request;

    public RemoveLocationUpdatesCall(PendingIntent pendingIntent2, LocationRequest locationRequest) {
        this.pendingIntent = pendingIntent2;
        this.request = locationRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // The first accept argument must be a LocationClientImpl and the second a
        // TaskCompletionSource, or the casts throw ClassCastException.
        Api api = LocationServices.API;
        ((LocationClientImpl) obj).requestUpdatesWithIntent(this.pendingIntent, this.request, (TaskCompletionSource) obj2);
    }
}
