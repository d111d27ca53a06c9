/*
 * Base class for binder stubs in this package. It registers itself as the local interface for a
 * descriptor, checks the interface token on each user transaction, and passes the call to
 * dispatchTransact.
 */
package app.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderStub extends Binder implements IInterface {
    protected RemoteBinderStub(String str) {
        // Attaching the interface lets queryLocalInterface on this binder return the stub itself
        // within the same process.
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user range are system transactions handled by Binder.
        if (i <= 16777215) {
            // enforceInterface throws SecurityException when the caller's token differs from this
            // descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        }
        return dispatchTransact(i, parcel, parcel2, i2);
    }

    protected boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // The base version throws NullPointerException, so every stub must override it.
        throw null;
    }
}
