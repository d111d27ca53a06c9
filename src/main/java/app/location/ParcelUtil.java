package app.location;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes the binder call arguments; a nullable Parcelable is preceded by 0 (null) or 1.
 */
final class ParcelUtil {
    private ParcelUtil() {
    }

    static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any nonzero flag makes the creator read the object; 0 yields null without reading
        // further.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /**
     * Throws when the parcel still holds data the call did not read.
     */
    static void finishRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        // Extra bytes are treated as a layout mismatch rather than ignored.
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    static void writeInterface(Parcel parcel, IInterface iInterface) {
        // A null interface is written as a null binder.
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }
}
