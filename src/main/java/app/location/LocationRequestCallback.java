package app.location;

import internal.TaskUtil;
import tasks.TaskCompletionSource;

/**
 * Relays a settings result to a task source, wrapping it before completion.
 */
final class LocationRequestCallback extends SettingsCallbackStub {
    final TaskCompletionSource resultSource;

    LocationRequestCallback(TaskCompletionSource taskCompletionSource) {
        this.resultSource = taskCompletionSource;
    }

    @Override
    public final void onResult(com.google.android.gms.location.o_2 locationSettingsResult) {
        // The status decides whether the source gets the wrapped result or fails.
        TaskUtil.setResult(locationSettingsResult.getStatus(), new com.google.android.gms.location.n_2(locationSettingsResult), this.resultSource);
    }
}
