/*
 * Continuation that copies one Task's outcome into a TaskCompletionSource: a success sets the
 * result cast to Location, a failure sets the task's exception, and the continuation itself
 * returns null.
 */
package app.location;

import android.location.Location;

import java.util.Objects;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationTaskCallback implements Continuation {
    public final TaskCompletionSource source;

    public LocationTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = this.source;
        Api api = LocationServices.API;
        // setResult and setException throw if the source is already complete, so nothing else may
        // complete this source first.
        if (task.isSuccessful()) {
            taskCompletionSource.setResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        }
        return null;
    }
}
