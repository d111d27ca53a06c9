/*
 * Binding for the phone dialog layout. mapBindings fills a 9-slot array, with the root FrameLayout
 * at 0 and eight views with ids at 1 to 8. The private constructor casts them, including the
 * Material text field pair, into the base fields, and the root is tagged with this binding. The
 * dialog variable is only stored, so the rebind cycle comes down to invalidateAll setting bit 0
 * and asking for a rebind, hasPendingBindings reporting that bit, and executeBindings clearing it.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds dialog_xt_phone. The variable dialog is used by no expression, so executeBindings only
 * clears the dirty flag.
 */
public class DialogBinding extends DialogBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered 1 to 8 in alphabetical order, leaving slot 0 for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.primary_button, 2);
        sViewsWithIds.put(R.id.root, 3);
        sViewsWithIds.put(R.id.secondary_button, 4);
        sViewsWithIds.put(R.id.single_line_edit, 5);
        sViewsWithIds.put(R.id.single_line_input, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.title_of_edit_text, 8);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the root slot plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the TextInputEditText and slot 6 its enclosing TextInputLayout; swapping these
        // two indexes would make the casts fail.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later instead of running it here.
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
    public void setDialog(meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.EditFieldDialog Dialog) {
        // Used by no binding expression, so setting it schedules no rebind.
        this.mDialog = Dialog;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
