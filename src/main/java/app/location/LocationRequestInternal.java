package app.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

/**
 * Wraps a LocationRequest and folds older options into it through the builder.
 */
@Deprecated
public final class LocationRequestInternal extends u3.a_2 {
    LocationRequest locationRequest;

    LocationRequestInternal(LocationRequest request, List<t3.d_2> list, boolean z, boolean z2, String str, boolean z3, boolean z4, String str2, long j) {
        LocationRequest.a_2 builder = new LocationRequest.a_2(request);
        // A null list leaves the work source unchanged; an empty list clears it to null.
        if (list != null) {
            WorkSource workSource;
            if (list.isEmpty()) {
                workSource = null;
            } else {
                workSource = new WorkSource();
                for (t3.d_2 identity : list) {
                    z3.p_2.a(workSource, identity.c, identity.m);
                }
            }
            builder.j(workSource);
        }
        if (z) {
            builder.c(1);
        }
        if (z2) {
            builder.i(2);
        }
        // The first string wins when both are set; the second is only a fallback.
        if (str != null) {
            builder.h(str);
        } else if (str2 != null) {
            builder.h(str2);
        }
        if (z3) {
            builder.g(true);
        }
        if (z4) {
            builder.f(true);
        }
        // Long.MAX_VALUE means unset, so the builder keeps its own value.
        if (j != Long.MAX_VALUE) {
            builder.d(j);
        }
        this.locationRequest = builder.a();
    }

    @Deprecated
    public static LocationRequestInternal fromRequest(String str, LocationRequest request) {
        return new LocationRequestInternal(request, null, false, false, null, false, false, null, Long.MAX_VALUE);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LocationRequestInternal) && t3.q_2.a(this.locationRequest, ((LocationRequestInternal) obj).locationRequest);
    }

    @Override
    public final int hashCode() {
        return this.locationRequest.hashCode();
    }

    @Override
    public final String toString() {
        return this.locationRequest.toString();
    }

    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = u3.c_2.a(parcel);
        u3.c_2.o(parcel, 1, this.locationRequest, i, false);
        u3.c_2.b(parcel, beginObjectHeader);
    }
}
