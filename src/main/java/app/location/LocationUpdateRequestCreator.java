package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import u3.b_2;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new LocationUpdateRequest[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder iBinder = null;
        int validateObjectHeader = b_2.x(parcel);
        IBinder iBinder2 = null;
        PendingIntent pendingIntent = null;
        String str = null;
        String str2 = null;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = b_2.p(parcel);
            switch (b_2.i(readHeader)) {
                case 1:
                    i = b_2.r(parcel, readHeader);
                    break;
                case 2:
                    iBinder = b_2.q(parcel, readHeader);
                    break;
                case 3:
                    iBinder2 = b_2.q(parcel, readHeader);
                    break;
                case 4:
                    pendingIntent = (PendingIntent) b_2.c(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 5:
                    str = b_2.d(parcel, readHeader);
                    break;
                case 6:
                    str2 = b_2.d(parcel, readHeader);
                    break;
                // Unknown ids are skipped, so parcels with extra fields still read.
                default:
                    b_2.w(parcel, readHeader);
                    break;
            }
        }
        // Checks the read position landed exactly on the object end.
        b_2.h(parcel, validateObjectHeader);
        // Passing through the constructor means a read session tag is also dropped on API 30 and
        // later.
        return new LocationUpdateRequest(i, iBinder, iBinder2, pendingIntent, str, str2);
    }
}
