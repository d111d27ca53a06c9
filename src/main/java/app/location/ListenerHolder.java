package app.location;

import com.google.android.gms.common.api.internal.c_2;

/**
 * Holds the current registration and lets it be swapped or cleared.
 */
public interface ListenerHolder {
    c_2 getListener();

    void setListener(c_2 registrationHolder);

    void clearListener();
}
