package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.c_2;

import internal.RemoteCall;
import tasks.TaskCompletionSource;

/**
 * Links one listener registration with the remote operation that acts on it; active starts true
 * and only clearListener sets it false.
 */
final class ListenerRegistration implements RemoteCall, ListenerHolder {
    final LocationClient client;
    private boolean active;
    private c_2 listener;
    private final RemoteOperation operation;

    ListenerRegistration(LocationClient locationClient, c_2 registrationHolder, RemoteOperation remoteOperation) {
        this.client = locationClient;
        this.active = true;
        this.listener = registrationHolder;
        this.operation = remoteOperation;
    }

    @Override
    public final synchronized void setListener(c_2 newListener) {
        c_2 registrationHolder = this.listener;
        // Setting the same instance again is a no-op, so the current listener is not released.
        if (registrationHolder != newListener) {
            registrationHolder.a();
            this.listener = newListener;
        }
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        LocationServiceClient locationServiceClient = (LocationServiceClient) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        c_2.a_2 key;
        boolean wasActive;
        // Key and active flag are read together under the lock, and the listener is released
        // before the remote call runs outside it.
        synchronized (this) {
            key = this.listener.b();
            wasActive = this.active;
            this.listener.a();
        }
        // With no key there is nothing to act on; the task finishes with false and no remote call
        // is made.
        if (key == null) {
            source.trySetResult(Boolean.FALSE);
            return;
        }
        this.operation.execute(locationServiceClient, key, wasActive, source);
    }

    @Override
    public final synchronized c_2 getListener() {
        return this.listener;
    }

    @Override
    public final void clearListener() {
        c_2.a_2 key;
        synchronized (this) {
            // Marks it inactive before reading the key, so a later accept passes active=false.
            this.active = false;
            key = this.listener.b();
        }
        if (key != null) {
            // The key is removed outside the lock.
            this.client.removeListener(key, 2441);
        }
    }
}
