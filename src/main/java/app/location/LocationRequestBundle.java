package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Legacy update request that holds one target as typed interfaces, converted back to binders for
 * writing.
 */
@Deprecated
public final class LocationRequestBundle extends u3.a_2 {
    private final int requestType;
    private final LocationRequestInternal locationRequest;
    private final com.google.android.gms.location.h0_2 serviceBinder;
    private final PendingIntent pendingIntent;
    private final com.google.android.gms.location.e0_2 requestHolder;
    private final FusedLocationCallback fusedCallback;

    private final String sessionTag;

    /**
     * Binders are wrapped as they arrive; a null binder stays null.
     */
    LocationRequestBundle(int i, LocationRequestInternal locationRequestInternal, IBinder iBinder, IBinder iBinder2, PendingIntent pendingIntent, IBinder iBinder3, String str) {
        this.requestType = i;
        this.locationRequest = locationRequestInternal;
        this.serviceBinder = iBinder == null ? null : com.google.android.gms.location.g0_2.f(iBinder);
        this.pendingIntent = pendingIntent;
        this.requestHolder = iBinder2 == null ? null : com.google.android.gms.location.d0_2.f(iBinder2);
        FusedLocationCallback iFusedLocationProviderCallback = null;
        if (iBinder3 != null) {
            // A callback in the same process is used directly; otherwise it is reached through a
            // proxy.
            IInterface queryLocalInterface = iBinder3.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            iFusedLocationProviderCallback = queryLocalInterface instanceof FusedLocationCallback ? (FusedLocationCallback) queryLocalInterface : new FusedLocationCallbackProxy(iBinder3);
        }
        this.fusedCallback = iFusedLocationProviderCallback;
        this.sessionTag = str;
    }

    public static final Parcelable.Creator<LocationRequestBundle> CREATOR = new LocationRequestBundleCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Ids 1 to 6 and 8 must match LocationRequestBundleCreator; id 7 is never written.
        int beginObjectHeader = u3.c_2.a(parcel);
        u3.c_2.k(parcel, 1, this.requestType);
        u3.c_2.o(parcel, 2, this.locationRequest, i, false);
        IInterface iInterface = this.serviceBinder;
        IBinder iBinder = null;
        // Null interfaces are written as null binders.
        u3.c_2.j(parcel, 3, iInterface == null ? null : iInterface.asBinder(), false);
        u3.c_2.o(parcel, 4, this.pendingIntent, i, false);
        IInterface iInterface2 = this.requestHolder;
        u3.c_2.j(parcel, 5, iInterface2 == null ? null : iInterface2.asBinder(), false);
        IInterface iInterface3 = this.fusedCallback;
        if (iInterface3 != null) {
            iBinder = iInterface3.asBinder();
        }
        u3.c_2.j(parcel, 6, iBinder, false);
        u3.c_2.q(parcel, 8, this.sessionTag, false);
        u3.c_2.b(parcel, beginObjectHeader);
    }
}
