/*
 * Binder callback interface for geofence operations. It reports each add, remove-by-id and
 * remove-by-intent result with an integer status.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface GeofencerCallback extends IInterface {
    void onAddGeofencesResult(int i, String[] strArr) throws RemoteException;

    void onRemoveGeofencesByIntentResult(int i, PendingIntent pendingIntent) throws RemoteException;

    void onRemoveGeofencesResult(int i, String[] strArr) throws RemoteException;
}
