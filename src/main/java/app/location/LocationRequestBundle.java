/*
 * Safe-parcelable bundle of a legacy location request with its delivery targets: binders, a
 * pending intent and a session tag. The constructor turns raw binders into interfaces, and
 * writeToParcel turns them back into binders under fixed field ids. LocationRequestBundleCreator
 * reads those same ids, so the writer and reader must agree on every id.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.ILocationCallback;
import com.google.android.gms.location.ILocationListener;

@Deprecated
public final class LocationRequestBundle extends AbstractSafeParcelable {
    private final int requestType;
    private final LocationRequestInternal locationRequest;
    private final ILocationListener serviceBinder;
    private final PendingIntent pendingIntent;
    private final ILocationCallback requestHolder;
    private final FusedLocationCallback fusedCallback;

    private final String sessionTag;

    LocationRequestBundle(int i, LocationRequestInternal locationRequestInternal, IBinder iBinder, IBinder iBinder2, PendingIntent pendingIntent, IBinder iBinder3, String str) {
        this.requestType = i;
        this.locationRequest = locationRequestInternal;
        // Null binders stay null; any other binder is wrapped through its Stub.asInterface.
        this.serviceBinder = iBinder == null ? null : ILocationListener.Stub.asInterface(iBinder);
        this.pendingIntent = pendingIntent;
        this.requestHolder = iBinder2 == null ? null : ILocationCallback.Stub.asInterface(iBinder2);
        FusedLocationCallback iFusedLocationProviderCallback = null;
        if (iBinder3 != null) {
            // RemoteBinderStub attaches itself under its descriptor, so an in-process
            // FusedLocationCallbackStub comes back from queryLocalInterface and is used directly.
            // Only a binder without that local interface gets a FusedLocationCallbackProxy.
            IInterface queryLocalInterface = iBinder3.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            iFusedLocationProviderCallback = queryLocalInterface instanceof FusedLocationCallback ? (FusedLocationCallback) queryLocalInterface : new FusedLocationCallbackProxy(iBinder3);
        }
        this.fusedCallback = iFusedLocationProviderCallback;
        this.sessionTag = str;
    }

    public static final Parcelable.Creator<LocationRequestBundle> CREATOR = new LocationRequestBundleCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 6 and 8 are written, and id 7 is never used. Each id must match its case
        // in LocationRequestBundleCreator, and interfaces go out as their binders.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.requestType);
        SafeParcelWriter.writeParcelable(parcel, 2, this.locationRequest, i, false);
        IInterface iInterface = this.serviceBinder;
        IBinder iBinder = null;
        SafeParcelWriter.writeIBinder(parcel, 3, iInterface == null ? null : iInterface.asBinder(), false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, i, false);
        IInterface iInterface2 = this.requestHolder;
        SafeParcelWriter.writeIBinder(parcel, 5, iInterface2 == null ? null : iInterface2.asBinder(), false);
        IInterface iInterface3 = this.fusedCallback;
        if (iInterface3 != null) {
            iBinder = iInterface3.asBinder();
        }
        SafeParcelWriter.writeIBinder(parcel, 6, iBinder, false);
        SafeParcelWriter.writeString(parcel, 8, this.sessionTag, false);
        // finishObjectHeader fills in the size reserved by beginObjectHeader, which the reader
        // uses to find where this object ends.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
