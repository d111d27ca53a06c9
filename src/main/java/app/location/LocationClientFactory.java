/*
 * Client builder the GoogleApi machinery calls to create the location service connection; each
 * buildClient call returns a new LocationClientImpl bound to the given context, looper, client
 * settings and connection callbacks.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class LocationClientFactory extends Api.AbstractClientBuilder {
    LocationClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        return new LocationClientImpl(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
