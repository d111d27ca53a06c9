package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import internal.RemoteCall;
import tasks.TaskCompletionSource;

/**
 * Remote call that removes updates for the held callback and PendingIntent.
 */
public final class PendingIntentRequest implements RemoteCall {
    public final com.google.android.gms.location.h_2 callback;
    public final PendingIntent intent;

    public PendingIntentRequest(com.google.android.gms.location.h_2 callback, PendingIntent pendingIntent) {
        this.callback = callback;
        this.intent = pendingIntent;
    }

    @Override
    public final void accept(Object clientObject, Object taskCompletionSource) throws RemoteException {
        LocationServiceClient locationServiceClient = (LocationServiceClient) clientObject;
        // The second argument must be a TaskCompletionSource; the client completes it once removal
        // finishes.
        locationServiceClient.removeUpdates(this.callback, this.intent, (TaskCompletionSource) taskCompletionSource);
    }
}
