/*
 * Connects a confirmation dialog layout to its 13 id-bearing views and keeps a single dirty flag,
 * though it has no variables to bind. The static table assigns each view id a slot, and the public
 * constructor has the library walk the view tree into an array of that size. The private
 * constructor then hands each slot, cast to its widget type, to the superclass. The constructor's
 * `invalidateAll()` sets the flag and schedules a rebind, and `executeBindings()` only clears it
 * again.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class ConfirmBookingHazmatBindingImpl extends DialogBookingConfirmBinding {

    /**
     * Null because the layout pulls in no included layouts, so `mapBindings` creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the `bindings` array; slot 0 is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirmHazmatLayout, 1);
        sViewsWithIds.put(R.id.hazmat_warning_image_view, 2);
        sViewsWithIds.put(R.id.hazmat_warning_header, 3);
        sViewsWithIds.put(R.id.hazmat_warning_body, 4);
        sViewsWithIds.put(R.id.hazmat_warning_no_button, 5);
        sViewsWithIds.put(R.id.hazmat_warning_yes_button, 6);
        sViewsWithIds.put(R.id.confirmBookingLayout, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.textAreYouSure, 10);
        sViewsWithIds.put(R.id.checkbox, 11);
        sViewsWithIds.put(R.id.buttonCancel, 12);
        sViewsWithIds.put(R.id.buttonConfirm, 13);
    }
    // all bits set until the first bind has run
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConfirmBookingHazmatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are needed: the root at slot 0 plus the 13 ids numbered 1 to 13 in the table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the widget type declared for that constructor argument, so a table
     * entry pointing an id at the wrong slot would fail here with a ClassCastException.
     */
    private ConfirmBookingHazmatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's binding tag on the root view once it has been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so `DataBindingUtil.getBinding(root)` can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, bit 0x1 is the only flag. It marks one full rebind as
                // pending: after the constructor it is 1, so `hasPendingBindings()` returns true
                // until `executeBindings()` resets it to 0.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock so the lock is not held while the library schedules `executeBindings()`
        // for a later frame.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables means there is nothing to push to the views, so running a bind only
            // marks everything clean.
            mDirtyFlags = 0L;
        }
    }
}
