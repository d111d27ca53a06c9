package app.location;

import api.Api;
import tasks.Continuation;
import tasks.Task;

/**
 * Continuation that ignores the task and returns null; one shared instance.
 */
public final class NoOpResultCallback implements Continuation {
    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback();

    private NoOpResultCallback() {
    }

    @Override
    public final Object then(Task task) {
        // Only reads the API constant; the value is unused.
        Api api = LocationClient.API;
        return null;
    }
}
