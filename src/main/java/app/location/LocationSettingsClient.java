/*
 * Settings client bound to an Activity and the location services API, using no API options and the
 * default settings.
 */
package app.location;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

public final class LocationSettingsClient extends GoogleApi implements SettingsClient {
    public LocationSettingsClient(Activity activity) {
        super(activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest settingsRequest) {
        // Wraps a LocationSettingsCall in a read task tagged with method key 2426. doRead
        // schedules it on the connected client and returns the task whose completion source the
        // call receives.
        return doRead(TaskApiCall.builder().run(new LocationSettingsCall(settingsRequest)).setMethodKey(2426).build());
    }
}
