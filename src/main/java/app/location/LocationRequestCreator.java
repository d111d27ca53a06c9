/*
 * Rebuilds a LocationRequestParcel from a SafeParcelable-encoded Parcel. Fields are read by id in
 * whatever order they were written, so each starts at a default: 0 for ints, null for strings and
 * the nested request, and an empty ImmutableList for the client identities. After the loop the
 * values go to the constructor, which takes field6's string ahead of field5's int.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object's data in the parcel; the loop reads until the position
        // reaches it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        List clientIdentities = ImmutableList.emptyList();
        int field1 = 0;
        int field2 = 0;
        int field5 = 0;
        String field3 = null;
        String field4 = null;
        String field6 = null;
        LocationRequestParcel locationRequestParcel = null;
        // A repeated field id overwrites the earlier value, so the last one written wins.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    // Field 7 nests another LocationRequestParcel, decoded by its own CREATOR.
                    locationRequestParcel = SafeParcelReader.createParcelable(parcel, readHeader, LocationRequestParcel.CREATOR);
                    break;
                case 8:
                    clientIdentities = SafeParcelReader.createTypedList(parcel, readHeader, ClientIdentity.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size instead of failing the read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new LocationRequestParcel(field1, field2, field3, field4, field6, field5, clientIdentities, locationRequestParcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequestParcel[size];
    }
}
