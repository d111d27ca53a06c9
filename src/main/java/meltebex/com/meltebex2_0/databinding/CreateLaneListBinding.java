/*
 * Binds the lane-list layout to its LoadsLanesBinding superclass. mapBindings collects the root
 * and four views with ids; the four go up to the superclass and the root ConstraintLayout is kept
 * here. A single dirty flag guarded by this object's lock carries the state: invalidateAll sets it
 * and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it without
 * writing to any view.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CreateLaneListBinding extends LoadsLanesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings fills. Slot 0 holds the root, so
        // four ids need the count of 5 passed in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.header, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.create_lane, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.swipe_refresh, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.recycler, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Non-zero means a rebind is pending. Every read and write happens under the object's lock, so
     * a long written on one thread is never seen half-updated on another.
     */
    private long mDirtyFlags = -1L;

    public CreateLaneListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CreateLaneListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass sorted by id name, not by slot number: create_lane (2),
        // header (1), recycler (4), swipe_refresh (3). The 0 tells the base class it tracks no
        // observable fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The view tag is cleared once the root is captured. setRootTag then marks the root with
        // this binding so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            // No view values are set here, so a rebind only clears the flag and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
}
