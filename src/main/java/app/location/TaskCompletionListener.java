package app.location;

import java.util.Objects;

import t4.l_2;

/**
 * Forwards only task failure to the completer; success leaves it untouched.
 */
public final class TaskCompletionListener implements t4.f_2 {
    public final t4.m_2 completer;

    public TaskCompletionListener(t4.m_2 completer) {
        this.completer = completer;
    }

    @Override
    public final void a(l_2 task) {
        int i = LocationClientImpl.INIT_FLAG;
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // A failed task must carry an exception; a null one throws here.
            Objects.requireNonNull(exception);
            this.completer.d(exception);
        }
    }
}
