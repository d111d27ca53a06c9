/*
 * Cancellation hook that unregisters a listener. When the token fires, it asks the client to
 * remove the listener stored under the key, passing true and a new completion source.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ClearCallbacksCall implements OnTokenCanceledListener {
    public final LocationClientImpl client;
    public final com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey;

    public ClearCallbacksCall(LocationClientImpl client, com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey listenerKey) {
        this.client = client;
        this.listenerKey = listenerKey;
    }

    @Override
    public final void onCanceled() {
        // The completion source is created here and never kept, so no one sees how the removal
        // ends. A RemoteException is dropped the same way.
        try {
            this.client.removeListener(this.listenerKey, true, new TaskCompletionSource<>());
        } catch (RemoteException unused) {
        }
    }
}
