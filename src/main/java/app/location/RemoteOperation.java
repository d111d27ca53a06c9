package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.c_2;

import tasks.TaskCompletionSource;

/**
 * Runs a remote step for a registration, given its key and whether it was still active.
 */
interface RemoteOperation {
    void execute(LocationServiceClient locationServiceClient, c_2.a_2 listenerKey, boolean active, TaskCompletionSource taskCompletionSource) throws RemoteException;
}
