package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for proxies to a binder in another process: each call's data starts with the interface
 * descriptor, and the data parcel is recycled once sent.
 */
public class RemoteBinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The interface token must come first; the receiving side checks it before reading the
        // arguments.
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * The caller reads the returned reply and recycles it.
     */
    protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes the call wait for the reply.
            this.remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The caller never receives this reply, so it is recycled here.
            reply.recycle();
            throw e;
        } finally {
            // The data parcel is recycled whether the call succeeds or fails.
            data.recycle();
        }
    }

    protected final void transactWithoutReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
