/*
 * Maps the inflated load-location create/edit item to ItemLoadLocationCreateEditBinding. Thirteen
 * ids get slots 1 to 13, mapBindings fills a fourteen-slot array with the root in slot 0, and the
 * private constructor casts each slot to the field type the superclass expects. Inputs come as
 * TextInputLayout and inner edit pairs, with location and date using
 * AppCompatAutoCompleteTextView, alongside a TabLayout container and a plus button.
 * executeBindings sets no view values; it only resets mDirtyFlags, which invalidateAll sets to 1
 * under the same lock.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemLoadLocationCreateEditBindingImpl extends ItemLoadLocationCreateEditBinding  {

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Each input layout sits one slot before its edit field (location 2 and 3, date 4 and 5,
        // customer 6 and 7, notes 8 and 9). The largest slot, 13, plus the root gives the 14
        // passed below.
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.location_label, 1);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.location_input, 2);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.location_edit, 3);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.date_and_time_input, 4);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.date_and_time_edit, 5);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.customer_input, 6);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.customer_edit, 7);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.notes_input, 8);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.notes_edit, 9);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.location_type_container, 10);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.add_stop_container, 11);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.button_container_divider, 12);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.plus_button, 13);
    }

    public ItemLoadLocationCreateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemLoadLocationCreateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12 is cast to plain View, so any widget may serve as the divider. Slots 3 and 5
        // must be AppCompatAutoCompleteTextView, or the cast fails at construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It replaces that value
        // with 1 and requests a rebind, so the first executeBindings clears it.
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
