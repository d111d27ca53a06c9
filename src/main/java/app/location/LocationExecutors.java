/*
 * Exposes the Tasks library's main-thread executor, so work given to it runs on the app's main
 * looper.
 */
package app.location;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class LocationExecutors {
    public static Executor mainThreadExecutor() {
        Executor executor;
        executor = TaskExecutors.MAIN_THREAD;
        return executor;
    }
}
