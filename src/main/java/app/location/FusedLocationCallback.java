/*
 * Binder callback interface for fused location, carrying location results and flush notices.
 * Either call may throw RemoteException.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

public interface FusedLocationCallback extends IInterface {
    void onFlush() throws RemoteException;

    void onLocationResult(FusedLocationResult result) throws RemoteException;
}
