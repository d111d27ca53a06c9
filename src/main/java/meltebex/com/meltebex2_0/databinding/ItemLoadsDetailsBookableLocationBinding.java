/*
 * Binds the bookable-location item layout to BookableLocationItemBinding. Nine views with ids take
 * slots 1 to 9, and the root ConstraintLayout, which the base names container, takes slot 0.
 * mapBindings fills a ten-entry array, and the constructor casts each entry to its widget type in
 * base-parameter order. With no expressions, the single dirty flag is raised by invalidateAll and
 * cleared by executeBindings.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class ItemLoadsDetailsBookableLocationBinding extends BookableLocationItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here decide which bindings[] index each view is read from in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pickup_image, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.carrot, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.customer, 6);
        sViewsWithIds.put(R.id.distance, 7);
        sViewsWithIds.put(R.id.distance_dot, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    private long mDirtyFlags = -1L;

    public ItemLoadsDetailsBookableLocationBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the nine entries of sViewsWithIds plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLoadsDetailsBookableLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters, not the slots. For example, address
        // at slot 3 comes first and the root at slot 0 comes third. A type mismatch in any cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag that marked the root for mapBindings.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit; hasPendingBindings stays true until executeBindings resets it to
                // 0.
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
            // No expressions to evaluate; only the flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
