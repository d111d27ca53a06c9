// Stand-in for Play services location (com.google.android.gms:play-services-location): the served client
// library works only through the Google Play services app, which is not here, so this stands in for it:
// the Parcelable type that app/location's service proxy writes (its geofences are not parcelled), and the
// request the app builds for GeofencingClient: the geofences and the initial trigger.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeofencingRequest implements Parcelable {
    public static final int INITIAL_TRIGGER_ENTER = 1;
    public static final int INITIAL_TRIGGER_EXIT = 2;
    public static final int INITIAL_TRIGGER_DWELL = 4;

    private final List<Geofence> geofences;
    private final int initialTrigger;

    public GeofencingRequest() {
        this(Collections.<Geofence>emptyList(), 0);
    }

    private GeofencingRequest(List<Geofence> geofences, int initialTrigger) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public int getInitialTrigger() {
        return initialTrigger;
    }

    public static final class Builder {
        private final List<Geofence> geofences = new ArrayList<>();
        private int initialTrigger = INITIAL_TRIGGER_ENTER | INITIAL_TRIGGER_DWELL;

        public Builder addGeofence(Geofence geofence) {
            geofences.add(geofence);
            return this;
        }

        public Builder addGeofences(List<Geofence> geofences) {
            this.geofences.addAll(geofences);
            return this;
        }

        public Builder setInitialTrigger(int initialTrigger) {
            this.initialTrigger = initialTrigger;
            return this;
        }

        public GeofencingRequest build() {
            if (geofences.isEmpty()) throw new IllegalArgumentException("No geofence has been added to this request.");
            return new GeofencingRequest(new ArrayList<>(geofences), initialTrigger);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GeofencingRequest> CREATOR = new Creator<GeofencingRequest>() {
        @Override
        public GeofencingRequest createFromParcel(Parcel in) {
            // A parcelled request comes back with no geofences and initial trigger 0, unlike Play
            // services, which keeps both.
            return new GeofencingRequest();
        }

        @Override
        public GeofencingRequest[] newArray(int size) {
            return new GeofencingRequest[size];
        }
    };
}
