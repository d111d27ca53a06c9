/*
 * Wraps a LocationRequest for parceling and folds older per-request options into a copy of it at
 * construction. The constructor starts a LocationRequest.Builder from the given request and
 * applies each option only when it is set. Equality, hashing and text all defer to the built
 * request. Only that request is written to the parcel, so the options never travel on their own.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.util.WorkSourceUtil;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

@Deprecated
public final class LocationRequestInternal extends AbstractSafeParcelable {
    LocationRequest locationRequest;

    LocationRequestInternal(LocationRequest request, List<ClientIdentity> list, boolean z, boolean z2, String str, boolean z3, boolean z4, String str2, long j) {
        LocationRequest.Builder builder = new LocationRequest.Builder(request);
        // A null list leaves the work source alone and an empty list sets it to null. A non-empty
        // list adds each identity's uid and package name to a new WorkSource.
        if (list != null) {
            WorkSource workSource;
            if (list.isEmpty()) {
                workSource = null;
            } else {
                workSource = new WorkSource();
                for (ClientIdentity identity : list) {
                    WorkSourceUtil.add(workSource, identity.uid, identity.packageName);
                }
            }
            builder.setWorkSource(workSource);
        }
        if (z) {
            builder.setGranularity(1);
        }
        if (z2) {
            builder.setThrottleBehavior(2);
        }
        // With both strings set, str wins and becomes the module id, and str2 is used only when
        // str is null.
        if (str != null) {
            builder.setModuleId(str);
        } else if (str2 != null) {
            builder.setModuleId(str2);
        }
        if (z3) {
            builder.setBypass(true);
        }
        if (z4) {
            builder.setWaitForAccurateLocation(true);
        }
        // Long.MAX_VALUE means no maximum age. For example, 5000 sets a 5000 ms limit, while the
        // sentinel leaves the builder's value alone.
        if (j != Long.MAX_VALUE) {
            builder.setMaxUpdateAgeMillis(j);
        }
        this.locationRequest = builder.build();
    }

    @Deprecated
    public static LocationRequestInternal fromRequest(String str, LocationRequest request) {
        // Every option is off and the age is the sentinel, so none of the overrides is applied to
        // the copied request.
        return new LocationRequestInternal(request, null, false, false, null, false, false, null, Long.MAX_VALUE);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LocationRequestInternal) && Objects.equal(this.locationRequest, ((LocationRequestInternal) obj).locationRequest);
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
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.locationRequest, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
