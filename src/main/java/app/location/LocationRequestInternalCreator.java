package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import u3.b_2;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestInternal[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = b_2.x(parcel);
        long j = Long.MAX_VALUE;
        LocationRequest locationRequest = null;
        String str = null;
        String str2 = null;
        ArrayList arrayList = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = b_2.p(parcel);
            // Ids 2 to 4, 6 and 7 are not handled and fall through to the skip below.
            switch (b_2.i(readHeader)) {
                case 1:
                    locationRequest = (LocationRequest) b_2.c(parcel, readHeader, LocationRequest.CREATOR);
                    break;
                // Field 5 is a typed list of identities, later turned into a work source.
                case 5:
                    arrayList = b_2.g(parcel, readHeader, t3.d_2.CREATOR);
                    break;
                case 8:
                    z = b_2.j(parcel, readHeader);
                    break;
                case 9:
                    z2 = b_2.j(parcel, readHeader);
                    break;
                case 10:
                    str = b_2.d(parcel, readHeader);
                    break;
                case 11:
                    z3 = b_2.j(parcel, readHeader);
                    break;
                case 12:
                    z4 = b_2.j(parcel, readHeader);
                    break;
                case 13:
                    str2 = b_2.d(parcel, readHeader);
                    break;
                case 14:
                    j = b_2.s(parcel, readHeader);
                    break;
                // Unknown ids are skipped so extra fields do not break reading.
                default:
                    b_2.w(parcel, readHeader);
                    break;
            }
        }
        // Checks the read ended exactly at the object boundary.
        b_2.h(parcel, validateObjectHeader);
        // Argument order must match the constructor, with the strings at positions 5 and 8.
        return new LocationRequestInternal(locationRequest, arrayList, z, z2, str, z3, z4, str2, j);
    }
}
