/*
 * Gives the FusedLocationProviderApi interface a final public class in this package.
 */
package app.location;

public final class LocationCallbackAdapter implements com.google.android.gms.location.FusedLocationProviderApi {
}
