/*
 * Client-side proxy for the fused-location callback interface. Each method packs its arguments
 * into a new data parcel and sends it under the descriptor given to the base proxy, reading
 * nothing back.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FusedLocationCallbackProxy extends RemoteBinderProxy implements FusedLocationCallback {
    FusedLocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    // Codes 1 and 2 are the ones FusedLocationCallbackStub dispatches.
    @Override
    public final void onLocationResult(FusedLocationResult result) throws RemoteException {
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, result);
        transactWithoutReply(1, d);
    }

    @Override
    public final void onFlush() throws RemoteException {
        // A flush sends an empty argument set under code 2.
        transactWithoutReply(2, obtainData());
    }
}
