/*
 * Connects to the location manager service and turns each request into a binder call whose answer
 * completes a TaskCompletionSource. GmsClient builds the service interface through
 * createServiceInterface, and each request method reaches it with getService(), so the client is
 * expected to be connected. Callbacks passed to requestUpdatesWithCallback are kept in a map keyed
 * by listener, and removeListener takes them out again. Four of the six request methods finish
 * through statusCallback, which turns the service's Status into a result or an ApiException.
 * requestUpdates completes at once from a direct reply, and removeUpdates answers through a
 * geofencer callback.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the Play services location manager service; each call is sent to the connected
 * service and completes the given task source from the service's answer.
 */
public final class LocationClientImpl extends GmsClient<LocationManagerService> {
    static int INIT_FLAG;

    private static final String SERVICE_DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    /**
     * Callbacks registered by requestUpdatesWithCallback, by their listener's key.
     */
    private final Map<ListenerHolder.ListenerKey, LocationCallbackWrapper> callbacks = new HashMap<>();

    LocationClientImpl(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 23, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected LocationManagerService createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(SERVICE_DESCRIPTOR);
        // queryLocalInterface gives back the service object itself when it lives in this process.
        // Any other binder is wrapped in LocationManagerProxy, which marshals each call.
        return local instanceof LocationManagerService ? (LocationManagerService) local : new LocationManagerProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return SERVICE_DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    void injectLocation(Location location, TaskCompletionSource source) throws RemoteException {
        // A null result means the task succeeds with null. A failing status turns into an
        // ApiException.
        getService().injectLocationWithCallback(location, statusCallback(null, source));
    }

    void requestUpdatesWithIntent(PendingIntent pendingIntent, LocationRequest request, TaskCompletionSource source) throws RemoteException {
        // The update target here is the PendingIntent, so nothing is stored in the callback map.
        getService().requestFusedUpdates(LocationUpdateRequest.forPendingIntent(pendingIntent, null, null), request, statusCallback(null, source));
    }

    void requestUpdatesWithCallback(LocationCallbackWrapper callback, LocationRequest request, TaskCompletionSource source) throws RemoteException {
        // The callback is stored before the service call so that removeListener can find it under
        // the same lock. A second registration with an equal key replaces the first.
        synchronized (this.callbacks) {
            this.callbacks.put(callback.getListenerKey(), callback);
        }
        // The service is told of the callback even if this call later fails, and the stored entry
        // stays in the map.
        getService().requestFusedUpdates(LocationUpdateRequest.forCallback(null, callback, null, null), request, statusCallback(null, source));
    }

    /**
     * Unregisters the callback kept under the key; the source gets false when none is kept. The
     * active flag is not used here.
     */
    void removeListener(ListenerHolder.ListenerKey key, boolean active, TaskCompletionSource source) throws RemoteException {
        LocationCallbackWrapper callback;
        synchronized (this.callbacks) {
            // remove both looks up and forgets the entry, so a second removeListener for the same
            // key finds nothing.
            callback = this.callbacks.remove(key);
        }
        if (callback == null) {
            // No stored callback: the task completes with false at once and the service is not
            // called.
            source.trySetResult(Boolean.FALSE);
            return;
        }
        // The stored wrapper is sent back to the service. On success the task gets TRUE, and on
        // failure it gets an ApiException.
        getService().requestFusedLocationUpdates(LocationUpdateRequest.forCallback(null, callback, null, null), statusCallback(Boolean.TRUE, source));
    }

    void requestUpdates(LastLocationRequest request, TaskCompletionSource source) throws RemoteException {
        // getLastLocation answers synchronously, and whatever it returns, null included, becomes
        // the task's result.
        source.trySetResult(getService().getLastLocation());
    }

    void removeUpdates(GeofencingRequest request, PendingIntent pendingIntent, TaskCompletionSource source) throws RemoteException {
        getService().requestPendingUpdates(request, pendingIntent, new GeofencerCallbackStub() {
            @Override
            public void onAddGeofencesResult(int statusCode, String[] ids) {
                // Only this answer completes the task, with null on success. The two overrides
                // below leave it untouched.
                TaskUtil.setResultOrApiException(new Status(statusCode), null, source);
            }

            @Override
            public void onRemoveGeofencesByIntentResult(int statusCode, PendingIntent intent) {
            }

            @Override
            public void onRemoveGeofencesResult(int statusCode, String[] ids) {
            }
        });
    }

    /**
     * Completes the source from the service's status: with the given result on success, with an
     * ApiException otherwise.
     */
    private static IStatusCallback statusCallback(Object result, TaskCompletionSource source) {
        return new IStatusCallback.Stub() {
            @Override
            public void onResult(Status status) {
                // Runs when the service reports back. setResultOrApiException sets the captured
                // result for a success status and otherwise fails the source with an ApiException.
                TaskUtil.setResultOrApiException(status, result, source);
            }
        };
    }
}
