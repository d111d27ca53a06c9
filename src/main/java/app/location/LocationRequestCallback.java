/*
 * Bridges a settings-check result into a Task: onResult wraps the result in a
 * LocationSettingsResponse and lets TaskUtil complete the source with it when the status
 * succeeded, or with an ApiException carrying the status otherwise.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

final class LocationRequestCallback extends SettingsCallbackStub {
    final TaskCompletionSource resultSource;

    LocationRequestCallback(TaskCompletionSource taskCompletionSource) {
        this.resultSource = taskCompletionSource;
    }

    @Override
    public final void onResult(LocationSettingsResult locationSettingsResult) {
        TaskUtil.setResultOrApiException(locationSettingsResult.getStatus(), new LocationSettingsResponse(locationSettingsResult), this.resultSource);
    }
}
