/*
 * SettingsApi implementation with an empty body that declares nothing of its own.
 */
package app.location;

public final class NoOpLocationCallback implements com.google.android.gms.location.SettingsApi {
}
