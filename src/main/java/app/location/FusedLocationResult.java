/*
 * A Parcelable with no state: writeToParcel writes nothing and CREATOR reads nothing back, so
 * every instance looks alike on the wire.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result the fused location callback receives; it carries no fields here.
 */
public final class FusedLocationResult implements Parcelable {
    public static final Parcelable.Creator<FusedLocationResult> CREATOR = new Parcelable.Creator<FusedLocationResult>() {
        @Override
        public FusedLocationResult createFromParcel(Parcel parcel) {
            // Nothing is read from the parcel, which matches writeToParcel writing nothing.
            return new FusedLocationResult();
        }

        @Override
        public FusedLocationResult[] newArray(int size) {
            return new FusedLocationResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
