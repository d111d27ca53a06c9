/*
 * Client-side proxy for the location manager service. Each method writes its arguments into a
 * parcel from obtainData in a fixed order, then either sends the transaction without reading a
 * reply or waits for a reply parcel and reads the result from it. Parcels carry no field names, so
 * each method's argument order and transaction code must match what the service reads. Reply
 * parcels are recycled right after the result is read.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationManagerProxy extends RemoteBinderProxy implements LocationManagerService {
    LocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final ICancelToken requestCurrentLocation(CurrentLocationRequest currentLocationRequest, RequestResultCallback resultCallback) throws RemoteException {
        // Sends the request and result callback under code 87 and expects a reply whose first item
        // is a strong binder. That binder is wrapped as the cancel token the caller uses to stop
        // the request.
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, currentLocationRequest);
        ParcelUtil.writeInterface(d, resultCallback);
        Parcel f = transactForReply(87, d);
        // Stub.asInterface gives null when the service sends back a null binder, so callers must
        // handle a null token.
        ICancelToken cancelToken = ICancelToken.Stub.asInterface(f.readStrongBinder());
        f.recycle();
        return cancelToken;
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest settingsRequest, SettingsResultCallback settingsCallback, String str) throws RemoteException {
        // The settings check goes out under code 63 with no reply read, so its outcome can only
        // come back through the settings callback.
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, settingsRequest);
        ParcelUtil.writeInterface(d, settingsCallback);
        d.writeString(null);
        transactWithoutReply(63, d);
    }

    @Override
    public final void requestUpdates(LocationRequestBundle locationRequestBundle) throws RemoteException {
        // Legacy update request: the whole bundle travels as one parcelable under code 59.
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, locationRequestBundle);
        transactWithoutReply(59, d);
    }

    @Override
    public final void setMockMode(boolean z) throws RemoteException {
        // Mock mode is sent as a single boolean under code 12. setMockModeWithCallback adds a
        // status callback and uses code 84.
        Parcel d = obtainData();
        ParcelUtil.writeBoolean(d, z);
        transactWithoutReply(12, d);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // Sends an empty argument set under code 7 and reads one Location from the reply before
        // recycling it.
        Parcel f = transactForReply(7, obtainData());
        Location location = (Location) ParcelUtil.readParcelable(f, Location.CREATOR);
        f.recycle();
        return location;
    }

    @Override
    public final void setMockModeWithCallback(boolean z, IStatusCallback statusCallback) throws RemoteException {
        Parcel d = obtainData();
        ParcelUtil.writeBoolean(d, z);
        ParcelUtil.writeInterface(d, statusCallback);
        transactWithoutReply(84, d);
    }

    @Override
    public final void registerLocationCallback(LastLocationRequest request, RequestResultCallback resultCallback) throws RemoteException {
        // Writes the request and then the result callback under code 82, with no reply read.
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, request);
        ParcelUtil.writeInterface(d, resultCallback);
        transactWithoutReply(82, d);
    }

    @Override
    public final void requestFusedUpdates(LocationUpdateRequest locationUpdateRequest, LocationRequest locationRequest, IStatusCallback statusCallback) throws RemoteException {
        // The update request and the LocationRequest are both written before the status callback,
        // and the service must read them in this order.
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, locationUpdateRequest);
        ParcelUtil.writeParcelable(d, locationRequest);
        ParcelUtil.writeInterface(d, statusCallback);
        transactWithoutReply(88, d);
    }

    @Override
    public final LocationAvailability getLocationAvailability(String str) throws RemoteException {
        // Sends one string under code 34 and reads a LocationAvailability from the reply.
        Parcel d = obtainData();
        d.writeString(str);
        Parcel f = transactForReply(34, d);
        LocationAvailability locationAvailability = (LocationAvailability) ParcelUtil.readParcelable(f, LocationAvailability.CREATOR);
        f.recycle();
        return locationAvailability;
    }

    @Override
    public final void injectLocationWithCallback(Location location, IStatusCallback statusCallback) throws RemoteException {
        // Same payload as injectLocation plus a status callback, sent under code 85 instead of 13.
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, location);
        ParcelUtil.writeInterface(d, statusCallback);
        transactWithoutReply(85, d);
    }

    @Override
    public final void requestFusedLocationUpdates(LocationUpdateRequest locationUpdateRequest, IStatusCallback statusCallback) throws RemoteException {
        // Unlike requestFusedUpdates, this sends no LocationRequest, only the update request and
        // the status callback, under code 89.
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, locationUpdateRequest);
        ParcelUtil.writeInterface(d, statusCallback);
        transactWithoutReply(89, d);
    }

    @Override
    public final void requestPendingUpdates(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofencerCallback geofencerCallback) throws RemoteException {
        // Geofence registration writes the request, the pending intent and the callback, in that
        // order, under code 57.
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, geofencingRequest);
        ParcelUtil.writeParcelable(d, pendingIntent);
        ParcelUtil.writeInterface(d, geofencerCallback);
        transactWithoutReply(57, d);
    }

    @Override
    public final void injectLocation(Location location) throws RemoteException {
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, location);
        transactWithoutReply(13, d);
    }

    @Override
    public final void addGeofenceIntent(PendingIntent pendingIntent, GeofencerCallback geofencerCallback, String str) throws RemoteException {
        // Writes the pending intent, the geofencer callback and the string, in that order, under
        // code 2.
        Parcel d = obtainData();
        ParcelUtil.writeParcelable(d, pendingIntent);
        ParcelUtil.writeInterface(d, geofencerCallback);
        d.writeString(str);
        transactWithoutReply(2, d);
    }

    @Override
    public final void unregisterCallback(FusedLocationCallback iFusedLocationProviderCallback) throws RemoteException {
        // Only the callback binder is sent, under code 67.
        Parcel d = obtainData();
        ParcelUtil.writeInterface(d, iFusedLocationProviderCallback);
        transactWithoutReply(67, d);
    }
}
