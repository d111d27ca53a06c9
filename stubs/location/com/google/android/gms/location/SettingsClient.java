// Stand-in for Play services location (com.google.android.gms:play-services-location): the served client
// library works only through the Google Play services app, which is not here, so this stands in for it:
// checks whether the device's location settings allow the requested updates.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

/**
 * An interface here; in Play services, a class.
 */
public interface SettingsClient {
    Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest locationSettingsRequest);
}
