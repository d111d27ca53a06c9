/*
 * Gives forwarders access to one registration's gms listener holder: read it, replace it, or clear
 * the registration.
 */
package app.location;

public interface ListenerHolder {
    com.google.android.gms.common.api.internal.ListenerHolder getListener();

    void setListener(com.google.android.gms.common.api.internal.ListenerHolder registrationHolder);

    void clearListener();
}
