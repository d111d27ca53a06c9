/*
 * Immutable SafeParcel record with three ints, three strings, a list of client identities and an
 * optional nested record of the same type. writeToParcel wraps the fields in an object header and
 * tags each with an id from 1 to 8, and CREATOR, a LocationRequestCreator, reads them back by id.
 * Fields are written in id order, not in constructor order, so field5 (id 5) goes before field6
 * (id 6).
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * SafeParcel record read by LocationRequestCreator; the field ids written here match the ones it
 * reads.
 */
public final class LocationRequestParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestParcel> CREATOR = new LocationRequestCreator();

    private final int field1;
    private final int field2;
    private final String field3;
    private final String field4;
    private final String field6;
    private final int field5;
    private final List<ClientIdentity> clientIdentities;
    private final LocationRequestParcel locationRequestParcel;

    /**
     * The list reference is kept as given. The nested record may be null.
     */
    LocationRequestParcel(int field1, int field2, String field3, String field4, String field6, int field5, List<ClientIdentity> clientIdentities, LocationRequestParcel locationRequestParcel) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field6 = field6;
        this.field5 = field5;
        this.clientIdentities = clientIdentities;
        this.locationRequestParcel = locationRequestParcel;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns where the header sits, and finishObjectHeader goes back and
        // writes the total size there. Every field write must therefore fall between the two
        // calls.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.field1);
        SafeParcelWriter.writeInt(parcel, 2, this.field2);
        SafeParcelWriter.writeString(parcel, 3, this.field3, false);
        SafeParcelWriter.writeString(parcel, 4, this.field4, false);
        SafeParcelWriter.writeInt(parcel, 5, this.field5);
        SafeParcelWriter.writeString(parcel, 6, this.field6, false);
        // The false flags ask SafeParcelWriter to skip null values, so a null string, nested
        // record or list gets no entry at all.
        SafeParcelWriter.writeParcelable(parcel, 7, this.locationRequestParcel, i, false);
        SafeParcelWriter.writeTypedList(parcel, 8, this.clientIdentities, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
