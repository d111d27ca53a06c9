/*
 * Links a Tasks cancellation token to a remote cancel binder. When the token fires, onCanceled
 * calls cancel on the held ICancelToken and drops any RemoteException.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelCall implements OnTokenCanceledListener {
    public final ICancelToken call;

    public CancelCall(ICancelToken call) {
        this.call = call;
    }

    @Override
    public final void onCanceled() {
        int i = LocationClientImpl.INIT_FLAG;
        try {
            this.call.cancel();
        } catch (RemoteException unused) {
        }
    }
}
