// Stand-in for Play services location (com.google.android.gms:play-services-location): the served client
// library works only through the Google Play services app, which is not here, so this stands in for it:
// the binder interface through which the location service reports to a registered callback (Google's
// library keeps it under an obfuscated name; this is its binder descriptor's name). With no Play services
// here no binder comes from another process, so asInterface answers only local ones.
package com.google.android.gms.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILocationCallback extends IInterface {
    void onLocationResult(LocationResult result) throws RemoteException;

    void onLocationAvailability(LocationAvailability availability) throws RemoteException;

    void onFlush() throws RemoteException;

    /**
     * Lacking onTransact, transactions to this binder reach no method, unlike a generated AIDL
     * stub.
     */
    abstract class Stub extends Binder implements ILocationCallback {
        private static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILocationCallback asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILocationCallback ? (ILocationCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
