// Stand-in for Play services location (com.google.android.gms:play-services-location), which is not
// served: reads back what GeofencingClient put in the intent it sent.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    private final int transition;
    private final List<Geofence> geofences;
    private final Location location;

    private GeofencingEvent(int transition, List<Geofence> geofences, Location location) {
        this.transition = transition;
        this.geofences = geofences;
        this.location = location;
    }

    /** Null for a null intent, as in Play services. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) return null;
        // No ids give an empty list here; Play services gives null for a non-transition event.
        List<Geofence> geofences = new ArrayList<>();
        String[] ids = intent.getStringArrayExtra(GeofencingClient.EXTRA_REQUEST_IDS);
        if (ids != null) {
            for (String id : ids) geofences.add(() -> id);
        }
        return new GeofencingEvent(intent.getIntExtra(GeofencingClient.EXTRA_TRANSITION, -1), geofences,
                intent.getParcelableExtra(GeofencingClient.EXTRA_LOCATION));
    }

    /** Errors come from the Play services app, which is not here, so there are none. */
    public boolean hasError() {
        return false;
    }

    public int getErrorCode() {
        return -1;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return geofences;
    }

    public Location getTriggeringLocation() {
        return location;
    }
}
