/*
 * Connects an inflated view tree to the fields of AddTrailerMoreMenuBinding. The static table
 * gives eight view ids slots 1 to 8, and the public constructor has ViewDataBinding.mapBindings
 * fill a nine-slot array with the root in slot 0. The private constructor then casts each slot to
 * its widget type and hands it to the superclass. No values are ever written into the views:
 * mDirtyFlags only records whether a rebind is pending, with invalidateAll setting it to 1 and
 * executeBindings clearing it, both under the instance lock.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class AddTrailerMoreMenuBindingImpl extends AddTrailerMoreMenuBinding  {

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Null, so mapBindings gets no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Each id's value is its slot in the bindings array; slot 0 is kept for the root, so the
        // highest value, 8, plus one gives the 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.more_action_title, 1);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_id_input, 2);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_id_edit, 3);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_vin_input, 4);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_vin_edit, 5);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.equipment_label, 6);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.equipment_input, 7);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.button, 8);
    }

    public AddTrailerMoreMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddTrailerMoreMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: the first
        // is slot 8, the button view. A wrong index or widget type here fails with
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
