/*
 * Binds a ConstraintLayout row with an icon, trailer number and license plate texts, a checkbox
 * view and a priority text, and passes them to XtSelectableUsxTrailerBinding. mapBindings fills a
 * 6-slot array, with the root at slot 0 and slots 1 to 5 from sViewsWithIds. No binding variables
 * exist, so the dirty flags only track a pending rebind.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TrailerItemBinding extends XtSelectableUsxTrailerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.icon, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_number, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_license_plate, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checkbox, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.priority, 5);
    }
    /**
     * Starts with all bits set, so a rebind is pending until executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    public TrailerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrailerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkbox id (slot 4) is cast to ImageView and passed first, so the layout must
        // declare that view as an ImageView or a subclass, or the cast fails. The root (slot 0) is
        // passed fourth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // this.root is the superclass field, not the constructor parameter of the same name that
        // goes to setRootTag on the next line.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Nothing to bind, so a pass only zeroes the flags and ends the pending state
                // reported by hasPendingBindings.
                this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
