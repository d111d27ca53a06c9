/*
 * Concrete binding for the add-page item. It picks the root FrameLayout (index 0) and the
 * add_page_button ImageView (index 1) out of the inflated tree and hands the button to its base
 * class. With no variables, the single dirty bit 0x1 only records that a rebind was requested:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds item_xt_pdf_builder_last_item. There are no variables, so executeBindings only clears the
 * dirty flag.
 */
public class AddPageBinding extends AddPageBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 must match the ImageView cast in the private constructor.
        sViewsWithIds.put(R.id.add_page_button, 1);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 2 slots: the root and the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AddPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once the fields are set, so the first rebind request finds a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag there is.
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
            // Nothing is bound, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
