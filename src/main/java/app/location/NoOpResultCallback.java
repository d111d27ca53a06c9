/*
 * Shared continuation that ignores its task's outcome and always yields null; the private
 * constructor keeps INSTANCE the only one.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NoOpResultCallback implements Continuation {
    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback();

    private NoOpResultCallback() {
    }

    @Override
    public final Object then(Task task) {
        Api api = LocationServices.API;
        return null;
    }
}
