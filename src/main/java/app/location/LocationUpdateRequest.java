/*
 * Safe-parcelable request to start location updates delivered to a single target: a listener, a
 * callback or a pending intent. The factories choose the request type (1 for listener, 2 for
 * callback, 3 for pending intent) and fill the matching fields. writeToParcel emits the six fields
 * under ids 1 to 6, which LocationUpdateRequestCreator reads back.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.ILocationCallback;
import com.google.android.gms.location.ILocationListener;

public final class LocationUpdateRequest extends AbstractSafeParcelable {
    private final int requestType;
    private final IBinder serviceBinder;
    private final IBinder callbackBinder;
    private final PendingIntent pendingIntent;
    private final String sessionTag;
    private final String packageName;

    LocationUpdateRequest(int requestType, IBinder serviceBinder, IBinder callbackBinder, PendingIntent pendingIntent, String sessionTag, String packageName) {
        this.requestType = requestType;
        this.serviceBinder = serviceBinder;
        this.callbackBinder = callbackBinder;
        this.pendingIntent = pendingIntent;

        // From API 30 on the session tag is not kept.
        this.sessionTag = Build.VERSION.SDK_INT >= 30 ? null : sessionTag;

        this.packageName = packageName;
    }

    /**
     * Only the pending intent is stored; both binders, the session tag and the package name go in
     * as null.
     */
    public static LocationUpdateRequest forPendingIntent(PendingIntent pendingIntent, String sessionTag, String packageName) {
        return new LocationUpdateRequest(3, null, null, pendingIntent, null, null);
    }

    public static LocationUpdateRequest forListener(IInterface listener, ILocationListener callback, String sessionTag, String packageName) {
        // Both objects are cast straight to IBinder, so they must themselves be binders or the
        // cast throws ClassCastException. A null listener stays null, and the session tag is
        // passed as null.
        return new LocationUpdateRequest(1, listener == null ? null : (IBinder) listener, (IBinder) callback, null, null, packageName);
    }

    public static LocationUpdateRequest forCallback(IInterface callback, ILocationCallback callback2, String sessionTag, String packageName) {
        // Same shape as forListener, with request type 2 and an ILocationCallback.
        return new LocationUpdateRequest(2, callback == null ? null : (IBinder) callback, (IBinder) callback2, null, null, packageName);
    }

    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Passing false as the null flag leaves a null field out of the parcel entirely, and the
        // creator's defaults fill it back in.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.requestType);
        SafeParcelWriter.writeIBinder(parcel, 2, this.serviceBinder, false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.callbackBinder, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, i, false);
        SafeParcelWriter.writeString(parcel, 5, this.sessionTag, false);
        SafeParcelWriter.writeString(parcel, 6, this.packageName, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
