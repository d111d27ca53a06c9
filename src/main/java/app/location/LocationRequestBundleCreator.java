/*
 * Rebuilds a LocationRequestBundle from a safe parcel. It reads field headers up to the object's
 * end offset, keeps the fields it knows and skips the rest, then passes the raw binders to the
 * bundle constructor, which wraps them.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestBundleCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestBundle[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder iBinder = null;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder2 = null;
        PendingIntent pendingIntent = null;
        String str = null;
        LocationRequestInternal locationRequestInternal = null;
        IBinder iBinder3 = null;
        // The request type defaults to 1 when field 1 is absent, and every other field defaults to
        // null.
        int i = 1;
        // validateObjectHeader returns this object's end offset, so reading stops there even if
        // more data follows in the parcel.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    locationRequestInternal = (LocationRequestInternal) SafeParcelReader.createParcelable(parcel, readHeader, LocationRequestInternal.CREATOR);
                    break;
                case 3:
                    iBinder3 = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                case 4:
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 5:
                    iBinder2 = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                case 6:
                    iBinder = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                case 8:
                    str = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // Unknown ids, such as 7, are skipped by their encoded size, so extra fields
                    // from another writer do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The binder from field 3 becomes the listener, field 5 the callback and field 6 the fused
        // callback, mirroring writeToParcel.
        return new LocationRequestBundle(i, locationRequestInternal, iBinder3, iBinder2, pendingIntent, iBinder, str);
    }
}
