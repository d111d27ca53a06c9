package app.location;

import java.util.concurrent.Executor;

/**
 * Supplies the executor used for callbacks on the main thread.
 */
public final class LocationExecutors {
    public static Executor mainThreadExecutor() {
        Executor executor;
        executor = MainThreadExecutor.INSTANCE;
        return executor;
    }
}
