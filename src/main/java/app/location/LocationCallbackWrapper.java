package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.ILocationCallback;

/**
 * A location callback registered with the service, known by its listener's key.
 */
public interface LocationCallbackWrapper extends ILocationCallback {
    /**
     * The key under which LocationClientImpl keeps this callback and later removes it.
     */
    ListenerHolder.ListenerKey getListenerKey();
}
