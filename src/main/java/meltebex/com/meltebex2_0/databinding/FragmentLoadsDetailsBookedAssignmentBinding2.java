/*
 * Binds the booked-load assignment screen, whose root is an OverScrollNestedScrollView, and nests
 * two bindings for the included item_xt_trailer_inspection layout. The constructor maps thirteen
 * views, registers both inclusions as contained bindings and invalidates everything. After that,
 * every rebind, pending check and invalidation on this binding is forwarded to both included
 * bindings, so the parent reports and runs their work as its own. The binding has no variables of
 * its own.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;
import meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView;

public class FragmentLoadsDetailsBookedAssignmentBinding2 extends FragmentLoadsDetailsBookedAssignmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both inclusions sit inside the view in slot 1 and take slots 2 and 3; because they use
        // the same layout, only the slot tells the two inspection bindings apart.
        sIncludes.setIncludes(1, new String[]{"item_xt_trailer_inspection", "item_xt_trailer_inspection"},
            new int[]{2, 3}, new int[]{R.layout.item_xt_trailer_inspection, R.layout.item_xt_trailer_inspection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.driver_input, 4);
        sViewsWithIds.put(R.id.driver_dropdown, 5);
        sViewsWithIds.put(R.id.truck_input, 6);
        sViewsWithIds.put(R.id.truck_dropdown, 7);
        sViewsWithIds.put(R.id.tracking_input, 8);
        sViewsWithIds.put(R.id.tracking_dropdown, 9);
        sViewsWithIds.put(R.id.trailer_input, 10);
        sViewsWithIds.put(R.id.trailer_dropdown, 11);
        sViewsWithIds.put(R.id.trailer_inspections_progress, 12);
    }

    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoadsDetailsBookedAssignmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLoadsDetailsBookedAssignmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the scroll view root; the included bindings arrive already built in slots 2
        // and 3, so they are cast to InspectionImagesBinding rather than to views. The local field
        // count of 2 matches the two inclusions.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (OverScrollNestedScrollView) bindings[0]
            , (InspectionImagesBinding) bindings[3]
            , (InspectionImagesBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // The scroll view keeps the plain tag "nested" while the container below has its tag
        // cleared; setRootTag stores the binding under a separate keyed tag, so it does not
        // overwrite this value.
        this.nsv.setTag("nested");
        // Registering the included bindings as contained routes their rebind requests through this
        // parent.
        setContainedBinding(this.postTripInspection);
        setContainedBinding(this.preTripInspection);
        this.trailerInspectionsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // The included bindings run after this binding's own flags are cleared, the pre-trip
        // binding first and then the post-trip one.
        ViewDataBinding.executeBindingsOn(preTripInspection);
        ViewDataBinding.executeBindingsOn(postTripInspection);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either inclusion counts as pending here even when this binding's own
        // flags are clear.
        if (preTripInspection.hasPendingBindings()) {
            return true;
        }
        if (postTripInspection.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        preTripInspection.invalidateAll();
        postTripInspection.invalidateAll();
        requestRebind();
    }
}
