package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

/**
 * Told the result of a location settings check.
 */
public interface SettingsResultCallback extends IInterface {
    /**
     * Receives the outcome of the service's checkLocationSettings call.
     */
    void onResult(LocationSettingsResult result) throws RemoteException;
}
