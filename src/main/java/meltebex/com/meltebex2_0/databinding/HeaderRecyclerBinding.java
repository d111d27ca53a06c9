/*
 * Binds a ConstraintLayout that holds a header text, a RecyclerView and a save-button text, and
 * hands them to LoadsBookedTrackingTypeBinding. mapBindings fills a 4-slot array, with the root
 * layout at slot 0 and slots 1 to 3 from sViewsWithIds. With no binding variables, the dirty flags
 * only record whether a rebind is pending.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderRecyclerBinding extends LoadsBookedTrackingTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.header, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.recycler, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.save_button, 3);
    }
    /**
     * Initial all-bits value makes a rebind pending from construction until executeBindings zeroes
     * it.
     */
    private long mDirtyFlags = -1L;

    public HeaderRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root layout (slot 0) is the third view in superclass order, after header and
        // recycler.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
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
