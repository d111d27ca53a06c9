/*
 * Binder interface listing the location manager service's calls. LocationClientImpl reaches it
 * through getService(), backed either by a local object or by LocationManagerProxy. Callback
 * arguments (status, result, settings, geofencer) are binder objects the service answers later.
 * getLastLocation and getLocationAvailability instead return their answer directly, and any call
 * may throw RemoteException if the binder fails.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * The calls of the Play services location manager service, as LocationManagerProxy sends them.
 */
public interface LocationManagerService extends IInterface {
    ICancelToken requestCurrentLocation(CurrentLocationRequest currentLocationRequest, RequestResultCallback resultCallback) throws RemoteException;

    void checkLocationSettings(LocationSettingsRequest settingsRequest, SettingsResultCallback settingsCallback, String str) throws RemoteException;

    void requestUpdates(LocationRequestBundle locationRequestBundle) throws RemoteException;

    void setMockMode(boolean z) throws RemoteException;

    /**
     * LocationClientImpl.requestUpdates passes this value to its task as it is.
     */
    Location getLastLocation() throws RemoteException;

    void setMockModeWithCallback(boolean z, IStatusCallback statusCallback) throws RemoteException;

    void registerLocationCallback(LastLocationRequest request, RequestResultCallback resultCallback) throws RemoteException;

    /**
     * LocationClientImpl uses this for both PendingIntent and callback targets, and the
     * LocationUpdateRequest says which one applies.
     */
    void requestFusedUpdates(LocationUpdateRequest locationUpdateRequest, LocationRequest locationRequest, IStatusCallback statusCallback) throws RemoteException;

    LocationAvailability getLocationAvailability(String str) throws RemoteException;

    void injectLocationWithCallback(Location location, IStatusCallback statusCallback) throws RemoteException;

    /**
     * LocationClientImpl.removeListener sends the stored callback wrapper here and expects a
     * status answer.
     */
    void requestFusedLocationUpdates(LocationUpdateRequest locationUpdateRequest, IStatusCallback statusCallback) throws RemoteException;

    /**
     * LocationClientImpl.removeUpdates passes a GeofencerCallbackStub here and completes its task
     * only from onAddGeofencesResult.
     */
    void requestPendingUpdates(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofencerCallback geofencerCallback) throws RemoteException;

    void injectLocation(Location location) throws RemoteException;

    void addGeofenceIntent(PendingIntent pendingIntent, GeofencerCallback geofencerCallback, String str) throws RemoteException;

    void unregisterCallback(FusedLocationCallback iFusedLocationProviderCallback) throws RemoteException;
}
