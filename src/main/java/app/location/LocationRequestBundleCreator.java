package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import u3.b_2;

public final class LocationRequestBundleCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestBundle[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder iBinder = null;
        int validateObjectHeader = b_2.x(parcel);
        IBinder iBinder2 = null;
        PendingIntent pendingIntent = null;
        String str = null;
        LocationRequestInternal locationRequestInternal = null;
        IBinder iBinder3 = null;
        int i = 1;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = b_2.p(parcel);
            switch (b_2.i(readHeader)) {
                case 1:
                    i = b_2.r(parcel, readHeader);
                    break;
                case 2:
                    locationRequestInternal = (LocationRequestInternal) b_2.c(parcel, readHeader, LocationRequestInternal.CREATOR);
                    break;
                case 3:
                    // Field 3 becomes the constructor's first binder; fields 5 and 6 follow in
                    // that order.
                    iBinder3 = b_2.q(parcel, readHeader);
                    break;
                case 4:
                    pendingIntent = (PendingIntent) b_2.c(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 5:
                    iBinder2 = b_2.q(parcel, readHeader);
                    break;
                case 6:
                    iBinder = b_2.q(parcel, readHeader);
                    break;
                case 8:
                    str = b_2.d(parcel, readHeader);
                    break;
                // Unknown ids, including 7, are skipped.
                default:
                    b_2.w(parcel, readHeader);
                    break;
            }
        }
        // Checks reading ended exactly at the object end.
        b_2.h(parcel, validateObjectHeader);
        return new LocationRequestBundle(i, locationRequestInternal, iBinder3, iBinder2, pendingIntent, iBinder, str);
    }
}
