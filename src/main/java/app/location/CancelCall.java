package app.location;

import android.os.RemoteException;

import t3.l_2;

/**
 * Cancels the held call; a RemoteException during cancel is ignored.
 */
public final class CancelCall implements t4.i_2 {
    public final l_2 call;

    public CancelCall(l_2 call) {
        this.call = call;
    }

    @Override
    public final void b() {
        int i = LocationClientImpl.INIT_FLAG;
        try {
            this.call.cancel();
        } catch (RemoteException unused) {
        }
    }
}
