// Stand-in for Play services location (com.google.android.gms:play-services-location): the served client
// library works only through the Google Play services app, which is not here, so this stands in for it:
// what location updates are asked for (priority, interval, distance), with the old setters and the Builder.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

public final class LocationRequest implements Parcelable {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority;
    private long interval;
    private long fastestInterval;
    private float smallestDisplacement;
    private boolean waitForAccurateLocation;
    private int granularity;
    private long maxUpdateAgeMillis;
    // Kept for app/location's internal request wrapper; not written to the parcel.
    private WorkSource workSource;
    private int throttleBehavior;
    private String moduleId;
    private boolean bypass;

    private LocationRequest(int priority, long interval, long fastestInterval, float smallestDisplacement,
                            boolean waitForAccurateLocation, int granularity, long maxUpdateAgeMillis) {
        this.priority = priority;
        this.interval = interval;
        this.fastestInterval = fastestInterval;
        this.smallestDisplacement = smallestDisplacement;
        this.waitForAccurateLocation = waitForAccurateLocation;
        this.granularity = granularity;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    @Deprecated
    public static LocationRequest create() {
        return new LocationRequest(PRIORITY_BALANCED_POWER_ACCURACY, 3600000L, 600000L, 0f, false, 0, -1L);
    }

    public int getPriority() {
        return priority;
    }

    @Deprecated
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Unlike Play services, whose deprecated setters reject bad input (a negative interval or
     * displacement, or an unknown priority) with IllegalArgumentException, each setter in this
     * stub stores any value it is given.
     */
    @Deprecated
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    @Deprecated
    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    @Deprecated
    public LocationRequest setSmallestDisplacement(float meters) {
        this.smallestDisplacement = meters;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written bare in a fixed order, not in the SafeParcelable format with field ids
     * that Play services uses. throttleBehavior, moduleId and bypass are dropped too, and
     * createFromParcel must read back the same seven values in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(priority);
        dest.writeLong(interval);
        dest.writeLong(fastestInterval);
        dest.writeFloat(smallestDisplacement);
        dest.writeInt(waitForAccurateLocation ? 1 : 0);
        dest.writeInt(granularity);
        dest.writeLong(maxUpdateAgeMillis);
    }

    public static final Creator<LocationRequest> CREATOR = new Creator<LocationRequest>() {
        @Override
        public LocationRequest createFromParcel(Parcel in) {
            return new LocationRequest(in.readInt(), in.readLong(), in.readLong(), in.readFloat(),
                    in.readInt() != 0, in.readInt(), in.readLong());
        }

        @Override
        public LocationRequest[] newArray(int size) {
            return new LocationRequest[size];
        }
    };

    public static final class Builder {
        private final LocationRequest request;

        public Builder(int priority, long intervalMillis) {
            request = new LocationRequest(priority, intervalMillis, intervalMillis, 0f, false, 0, -1L);
        }

        public Builder(LocationRequest from) {
            request = new LocationRequest(from.priority, from.interval, from.fastestInterval, from.smallestDisplacement,
                    from.waitForAccurateLocation, from.granularity, from.maxUpdateAgeMillis);
            request.workSource = from.workSource;
            request.throttleBehavior = from.throttleBehavior;
            request.moduleId = from.moduleId;
            request.bypass = from.bypass;
        }

        public Builder setWaitForAccurateLocation(boolean waitForAccurateLocation) {
            request.waitForAccurateLocation = waitForAccurateLocation;
            return this;
        }

        public Builder setGranularity(int granularity) {
            request.granularity = granularity;
            return this;
        }

        public Builder setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
            request.maxUpdateAgeMillis = maxUpdateAgeMillis;
            return this;
        }

        public Builder setWorkSource(WorkSource workSource) {
            request.workSource = workSource;
            return this;
        }

        public Builder setThrottleBehavior(int throttleBehavior) {
            request.throttleBehavior = throttleBehavior;
            return this;
        }

        public Builder setModuleId(String moduleId) {
            request.moduleId = moduleId;
            return this;
        }

        public Builder setBypass(boolean bypass) {
            request.bypass = bypass;
            return this;
        }

        public LocationRequest build() {
            return new Builder(request).request;
        }
    }
}
