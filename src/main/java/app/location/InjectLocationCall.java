/*
 * Deferred remote call that injects a location. When it runs, accept receives the connected client
 * and the task's completion source and hands both, with the stored location, to the client's
 * injectLocation.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class InjectLocationCall implements RemoteCall {
    public final Location location;

    public InjectLocationCall(Location location) {
        this.location = location;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        Api api = LocationServices.API;
        ((LocationClientImpl) obj).injectLocation(this.location, (TaskCompletionSource) obj2);
    }
}
