/*
 * Remote call that casts its arguments to the location client and a task source, then passes the
 * stored GeofencingRequest and PendingIntent to the client's removeUpdates.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentRequest implements RemoteCall {
    public final GeofencingRequest callback;
    public final PendingIntent intent;

    public PendingIntentRequest(GeofencingRequest callback, PendingIntent pendingIntent) {
        this.callback = callback;
        this.intent = pendingIntent;
    }

    @Override
    public final void accept(Object clientObject, Object taskCompletionSource) throws RemoteException {
        // A wrong client type fails here with ClassCastException before any remote work.
        LocationClientImpl locationServiceClient = (LocationClientImpl) clientObject;
        locationServiceClient.removeUpdates(this.callback, this.intent, (TaskCompletionSource) taskCompletionSource);
    }
}
