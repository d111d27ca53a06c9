/*
 * Copies a failed task's exception into another completion source. When the task succeeds, it does
 * nothing and leaves that source untouched.
 */
package app.location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class TaskCompletionListener implements OnCompleteListener {
    public final TaskCompletionSource completer;

    public TaskCompletionListener(TaskCompletionSource completer) {
        this.completer = completer;
    }

    @Override
    public final void onComplete(Task task) {
        int i = LocationClientImpl.INIT_FLAG;
        // trySetException does nothing if the source has already completed. A canceled task has no
        // exception, so requireNonNull throws in that case.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            this.completer.trySetException(exception);
        }
    }
}
