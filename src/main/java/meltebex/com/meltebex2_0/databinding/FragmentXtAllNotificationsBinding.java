/*
 * Generated binding for the list of all notifications. mapBindings gathers the root FrameLayout,
 * the SwipeRefreshLayout and the RecyclerView into a 3-slot array. The private constructor casts
 * slots 1 and 2 into the base fields, keeps slot 0 as mboundView0 and tags the root with this
 * binding. Rebinding is tracked by one bit in mDirtyFlags, which is set by invalidateAll and
 * cleared by executeBindings.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds fragment_xt_all_notifications. There are no variables, so executeBindings only clears the
 * dirty flag.
 */
public class FragmentXtAllNotificationsBinding extends FragmentNotificationsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notifications_swipe_refresh, 1);
        sViewsWithIds.put(R.id.recycler_notifications, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentXtAllNotificationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the root slot plus swipe refresh and recycler.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentXtAllNotificationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable objects are watched for changes.
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root view.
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
                // Any non-zero value, including the initial all-ones, counts as pending.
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
