package app.location;

import android.content.Context;
import android.os.Looper;

import api.Api;
import clients.ClientSettings;
import internal.ConnectionCallbacks;
import internal.OnConnectionFailedListener;

/**
 * Builds the location service client for the API.
 */
final class LocationClientFactory extends Api.AbstractClientBuilder {
    LocationClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // The options argument is not passed to the client.
        return new LocationServiceClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
