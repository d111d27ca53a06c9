/*
 * Locates the seventeen row views once and tracks whether a binding pass is pending. The public
 * constructor runs mapBindings over the inflated tree, and the private one casts each slot into
 * the base class fields. The three overrides share mDirtyFlags under the object's lock.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds item_xt_lane_posted_truck. There are no variables, so executeBindings only clears the dirty
 * flag.
 */
public class LanePostedTruckBindingImpl extends LanePostedTruckBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot number for each id. Slot 0 is the root, so the sixteen ids take slots 1 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_menu_clickable_area, 1);
        sViewsWithIds.put(R.id.load_item_layout, 2);
        sViewsWithIds.put(R.id.more_menu, 3);
        sViewsWithIds.put(R.id.load_count, 4);
        sViewsWithIds.put(R.id.extra_info, 5);
        sViewsWithIds.put(R.id.barrier_right, 6);
        sViewsWithIds.put(R.id.pickup_container, 7);
        sViewsWithIds.put(R.id.pickup_icon, 8);
        sViewsWithIds.put(R.id.pickup_icon_divider, 9);
        sViewsWithIds.put(R.id.pickup_address, 10);
        sViewsWithIds.put(R.id.pickup_date, 11);
        sViewsWithIds.put(R.id.delivery_container, 12);
        sViewsWithIds.put(R.id.delivery_icon, 13);
        sViewsWithIds.put(R.id.delivery_address, 14);
        sViewsWithIds.put(R.id.delivery_date, 15);
        sViewsWithIds.put(R.id.floating_label, 16);
    }
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LanePostedTruckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the root slot plus the sixteen ids, and it must grow whenever the map does.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LanePostedTruckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example,
        // barrierRight comes from slot 6 and itemLoadsFeedForegroundView comes from slot 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // The root is a public base field here, so its tag is cleared through that field rather
        // than through a private mboundView0.
        this.itemLoadsFeedForegroundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to mark the binding dirty. requestRebind then schedules a
                // pass, and the constructor's call here replaces the all-ones starting value.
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
