/*
 * Gives a layout whose only bound view is its NestedScrollView root a binding. mapBindings fills a
 * single slot, and the superclass receives no views. As in the other bindings, invalidateAll sets
 * the dirty flag under the lock on this and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds fragment_xt_ui_components_text. There are no variables, so executeBindings only clears
 * the dirty flag.
 */
public class NestedScrollBinding extends NestedScrollBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view needs a slot, so mapBindings only fills slot 0 with the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NestedScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NestedScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets only the component, root and a local field count of 0.
        super(bindingComponent, root, 0
            );
        // The root has to be a NestedScrollView or this cast throws ClassCastException.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
