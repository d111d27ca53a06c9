package app.location;

import android.app.Activity;

import r3.e_2;

import t4.l_2;

/**
 * Client bound to an Activity for the location settings check.
 */
public final class LocationSettingsClient extends e_2 implements com.google.android.gms.location.r_2 {
    public LocationSettingsClient(Activity activity) {
        super(activity, LocationApis.API, r3.a_2.d_2.a, e_2.a_2.c);
    }

    @Override
    public final l_2<com.google.android.gms.location.n_2> b(com.google.android.gms.location.m_2 settingsRequest) {
        // The call is registered with method key 2426.
        return h(com.google.android.gms.common.api.internal.g_2.a().b(new LocationSettingsCall(settingsRequest)).e(2426).a());
    }
}
