/*
 * Gives the location picker layout typed view fields by mapping the inflated tree into 5 slots
 * once, in the constructor. The slots hold the root LinearLayout, the input wrapper, the edit
 * field, the progress bar and the suggestions list. One dirty flag, guarded by the lock on this,
 * links invalidateAll, hasPendingBindings and executeBindings.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds layout_xt_location_picker. There are no variables, so executeBindings only clears the
 * dirty flag.
 */
public class LocationAutocompleteBinding extends LocationAutocompleteBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the constructor's indices; suggestions at 4 is the highest,
        // giving the array size of 5.
        sViewsWithIds.put(R.id.auto_complete_location_input, 1);
        sViewsWithIds.put(R.id.autocomplete_location_edit, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.suggestions, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LocationAutocompleteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LocationAutocompleteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to ClearFocusTextInputEditText, so the layout must declare that exact
        // class for autocomplete_location_edit or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (meltebex.com.meltebex2_0.helper.ClearFocusTextInputEditText) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The root LinearLayout is kept privately; its plain tag is cleared before setRootTag
        // attaches this binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 so one bindings pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
            mDirtyFlags = 0;
        }
    }
}
