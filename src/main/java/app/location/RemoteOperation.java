/*
 * Step ListenerRegistration runs once it holds a listener key, given the client, that key, whether
 * the registration was still active, and the task source to complete.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

interface RemoteOperation {
    void execute(LocationClientImpl locationServiceClient, ListenerHolder.ListenerKey listenerKey, boolean active, TaskCompletionSource taskCompletionSource) throws RemoteException;
}
