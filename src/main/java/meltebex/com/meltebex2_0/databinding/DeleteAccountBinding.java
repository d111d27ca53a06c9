/*
 * Generated binding for the account management screen. The public constructor has mapBindings
 * collect the root LinearLayout and seven views with ids into an 8-slot array. The private
 * constructor casts slots 1 to 7 into the base class fields and keeps slot 0 as mboundView0.
 * Rebinding runs on mDirtyFlags: invalidateAll sets it to 1, hasPendingBindings tests it for
 * non-zero, and executeBindings resets it, each under synchronized(this) so callers on other
 * threads see one value.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds fragment_xt_account_management. There are no variables, so executeBindings only clears
 * the dirty flag.
 */
public class DeleteAccountBinding extends DeleteAccountBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_account_button, 1);
        sViewsWithIds.put(R.id.delete_account_label, 2);
        sViewsWithIds.put(R.id.delete_account_text, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.temp_deactivate_label, 6);
        sViewsWithIds.put(R.id.temp_deactivate_message, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeleteAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 counts the root slot plus the seven entries of sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DeleteAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (divider) is passed as a plain View while the others are TextViews; each cast
        // follows the view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used; this replaces the all-ones start value before the first
                // rebind.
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
