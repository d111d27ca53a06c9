/*
 * Receiving side of the fused-location callback. Incoming transactions reach dispatchTransact
 * after RemoteBinderStub has checked the interface token, and they become onLocationResult or
 * onFlush calls on the subclass.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FusedLocationCallbackStub extends RemoteBinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    protected final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Code 1 unpacks a FusedLocationResult and code 2 needs no arguments. Any other code
        // returns false, so Binder reports it as unhandled. The reply parcel is never written.
        if (i == 1) {
            FusedLocationResult result = (FusedLocationResult) ParcelUtil.readParcelable(parcel, FusedLocationResult.CREATOR);
            ParcelUtil.finishRead(parcel);
            onLocationResult(result);
        } else if (i != 2) {
            return false;
        } else {
            onFlush();
        }
        return true;
    }
}
