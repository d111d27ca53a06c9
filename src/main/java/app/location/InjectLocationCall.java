package app.location;

import android.location.Location;
import android.os.RemoteException;

/**
 * Deferred call that injects one location once the client and completion source are supplied.
 */
public final class InjectLocationCall implements s3.i_2 {
    public final Location location;

    public InjectLocationCall(Location location) {
        this.location = location;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        r3.a_2 api = LocationApis.API;
        ((LocationClientImpl) obj).injectLocation(this.location, (t4.m_2) obj2);
    }
}
