/*
 * Binds the lanes screen's views to the fields declared by LoadsLanesBinding. Four ids take slots
 * 1 to 4, and mapBindings fills a five-slot array whose slot 0 is the root. The private
 * constructor casts those slots (the create-lane ImageButton, header text, RecyclerView and
 * SwipeRefreshLayout) into the superclass. After that, the only state is the lock-guarded
 * mDirtyFlags, which executeBindings clears without changing any view.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LaneListBinding extends LoadsLanesBinding  {

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.header, 1);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.create_lane, 2);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.swipe_refresh, 3);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.recycler, 4);
    }

    public LaneListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LaneListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order here is slots 2, 1, 4, 3. Slot 3 must be a SwipeRefreshLayout and
        // slot 4 a RecyclerView, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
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
        // The value 1 is nonzero, so hasPendingBindings() stays true until executeBindings() runs.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
