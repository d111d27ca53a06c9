// Stand-in for Play services location (com.google.android.gms:play-services-location): the served client
// library works only through the Google Play services app, which is not here, so this stands in for it:
// the old API interface, with none of its calls (app/location implements it empty).
package com.google.android.gms.location;

@Deprecated
public interface SettingsApi {
}
