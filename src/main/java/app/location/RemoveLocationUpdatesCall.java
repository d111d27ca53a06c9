package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

/**
 * Deferred call passing the intent and request to requestUpdatesWithIntent on the client.
 */
public final class RemoveLocationUpdatesCall implements s3.i_2 {
    public final PendingIntent pendingIntent;
    public final LocationRequest request;

    public RemoveLocationUpdatesCall(PendingIntent pendingIntent2, LocationRequest locationRequest) {
        this.pendingIntent = pendingIntent2;
        this.request = locationRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        r3.a_2 api = LocationApis.API;
        ((LocationClientImpl) obj).requestUpdatesWithIntent(this.pendingIntent, this.request, (t4.m_2) obj2);
    }
}
