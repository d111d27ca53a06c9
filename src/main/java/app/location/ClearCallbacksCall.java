package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.c_2;

/**
 * Removes the listener for the key on the client.
 */
public final class ClearCallbacksCall implements t4.i_2 {
    public final LocationClientImpl client;
    public final c_2.a_2 listenerKey;

    public ClearCallbacksCall(LocationClientImpl client, c_2.a_2 listenerKey) {
        this.client = client;
        this.listenerKey = listenerKey;
    }

    @Override
    public final void b() {
        try {
            // A fresh completion source is used, so nothing observes the outcome; a
            // RemoteException is ignored.
            this.client.removeListener(this.listenerKey, true, new t4.m_2<>());
        } catch (RemoteException unused) {
        }
    }
}
