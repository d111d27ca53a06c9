/*
 * Receiving side of the geofencer callback interface. After RemoteBinderStub checks the interface
 * token, dispatchTransact decodes the arguments for each known code and calls the matching result
 * method that subclasses implement.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GeofencerCallbackStub extends RemoteBinderStub implements GeofencerCallback {
    public GeofencerCallbackStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override
    protected final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes 1 (add) and 2 (remove) each read a status int and then a string array. Code 3
        // reads a status int and then a PendingIntent. Any other code returns false, and the
        // nested check leaves code 2 to the final else branch.
        if (i == 1) {
            int readInt = parcel.readInt();
            String[] createStringArray = parcel.createStringArray();
            ParcelUtil.finishRead(parcel);
            onAddGeofencesResult(readInt, createStringArray);
        } else if (i != 2) {
            if (i != 3) {
                return false;
            }
            int readInt2 = parcel.readInt();
            PendingIntent pendingIntent = (PendingIntent) ParcelUtil.readParcelable(parcel, PendingIntent.CREATOR);
            ParcelUtil.finishRead(parcel);
            onRemoveGeofencesByIntentResult(readInt2, pendingIntent);
        } else {
            int readInt3 = parcel.readInt();
            String[] createStringArray2 = parcel.createStringArray();
            ParcelUtil.finishRead(parcel);
            onRemoveGeofencesResult(readInt3, createStringArray2);
        }
        return true;
    }
}
