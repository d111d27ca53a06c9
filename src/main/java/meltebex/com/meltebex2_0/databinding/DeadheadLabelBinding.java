/*
 * Binds a ConstraintLayout that holds an image, a text label and two divider views, and passes
 * them to the LoadsDetailsDeadheadBinding superclass. mapBindings fills a 5-slot array, with the
 * root layout at slot 0 and slots 1 to 4 taken from sViewsWithIds. No binding variables exist, so
 * the flag methods only record whether a rebind is pending.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DeadheadLabelBinding extends LoadsDetailsDeadheadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.divider_top, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.deadhead_image, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.label, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.divider_bottom, 4);
    }
    /**
     * Goes -1L, then 0x1 in the constructor's invalidateAll; both are nonzero, so a rebind stays
     * pending until executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    public DeadheadLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeadheadLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: the bottom divider (slot 4) is passed before
        // the top divider (slot 1). Both are plain View casts, so swapping them would not fail; it
        // would only wire each divider to the other's parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // container is a superclass field; its mapping tag is cleared before setRootTag records
        // this binding on root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
