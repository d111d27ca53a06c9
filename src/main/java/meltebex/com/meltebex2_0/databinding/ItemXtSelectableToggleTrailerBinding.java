/*
 * Binds the selectable trailer-toggle item layout to TrailerToggleItemBinding. Six views with ids
 * take slots 1 to 6, and the root ConstraintLayout takes slot 0, giving mapBindings a seven-entry
 * array. The constructor casts the entries to their widget types for the base. With no
 * expressions, one dirty flag is raised by invalidateAll and cleared by executeBindings.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class ItemXtSelectableToggleTrailerBinding extends TrailerToggleItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.trailer_number, 2);
        sViewsWithIds.put(R.id.trailer_vin, 3);
        sViewsWithIds.put(R.id.trailer_type, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
        sViewsWithIds.put(R.id.priority, 6);
    }
    private long mDirtyFlags = -1L;

    public ItemXtSelectableToggleTrailerBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is slots 0 to 6: the root plus the six table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemXtSelectableToggleTrailerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters. For example, the checkbox at slot
        // 5, an ImageView, comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // this.root is the base type's ConstraintLayout field taken from slot 0. The bare root on
        // the next line is the constructor's View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit; non-zero means a rebind is pending until executeBindings sets it
                // to 0.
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
