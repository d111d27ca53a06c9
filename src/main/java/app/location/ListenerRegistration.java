/*
 * Remote call and app-level listener holder for one location registration, sharing a lock-guarded
 * gms listener holder and an active flag. Forwarders read or swap the holder through getListener
 * and setListener; accept takes the holder's key, clears the holder and passes the key to the
 * stored RemoteOperation; clearListener marks the registration inactive and unregisters by key
 * through the GoogleApi client. Key and flag are read under the lock, and remote calls run after
 * it is released.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ListenerRegistration implements RemoteCall, ListenerHolder {
    final GoogleApi client;
    private boolean active;
    private com.google.android.gms.common.api.internal.ListenerHolder listener;
    private final RemoteOperation operation;

    ListenerRegistration(GoogleApi locationClient, com.google.android.gms.common.api.internal.ListenerHolder registrationHolder, RemoteOperation remoteOperation) {
        this.client = locationClient;
        this.active = true;
        this.listener = registrationHolder;
        this.operation = remoteOperation;
    }

    @Override
    public final synchronized void setListener(com.google.android.gms.common.api.internal.ListenerHolder newListener) {
        com.google.android.gms.common.api.internal.ListenerHolder registrationHolder = this.listener;
        // The same holder again is a no-op; a different one clears the old holder before taking
        // its place.
        if (registrationHolder != newListener) {
            registrationHolder.clear();
            this.listener = newListener;
        }
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        LocationClientImpl locationServiceClient = (LocationClientImpl) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey key;
        boolean wasActive;
        synchronized (this) {
            key = this.listener.getListenerKey();
            wasActive = this.active;
            this.listener.clear();
        }
        // Without a key there is nothing to act on, so the task completes with false and no
        // operation runs.
        if (key == null) {
            source.trySetResult(Boolean.FALSE);
            return;
        }
        // wasActive is false only if clearListener has already run on this registration.
        this.operation.execute(locationServiceClient, key, wasActive, source);
    }

    @Override
    public final synchronized com.google.android.gms.common.api.internal.ListenerHolder getListener() {
        return this.listener;
    }

    @Override
    public final void clearListener() {
        com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey key;
        synchronized (this) {
            this.active = false;
            key = this.listener.getListenerKey();
        }
        if (key != null) {
            this.client.doUnregisterEventListener(key, 2441);
        }
    }
}
