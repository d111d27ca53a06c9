package app.location;

import android.os.IBinder;

/**
 * Client-side proxy that sends calls over the given binder under the fused-callback descriptor.
 */
public final class FusedLocationCallbackProxy extends RemoteBinderProxy implements FusedLocationCallback {
    FusedLocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
