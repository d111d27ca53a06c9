/*
 * Binds the loads search screen, whose root is a CoordinatorLayout, and drives one variable,
 * HideBackArrow, onto the back image's visibility. Setting the variable marks dirty bit 0x1,
 * notifies observers and requests a rebind; invalidateAll marks bit 0x2. executeBindings takes and
 * clears the flags under a lock and applies the visibility when either bit is set. The constructor
 * ends with invalidateAll, so the first pass always applies the current value.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentLoadsSearchBinding2 extends FragmentLoadsSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not listed here; it holds the ImageView found by its layout tag, the one
        // exposed as imageBack and bound below.
        sViewsWithIds.put(R.id.animated_search_form_background, 2);
        sViewsWithIds.put(R.id.search_form_container, 3);
        sViewsWithIds.put(R.id.origin_location_view, 4);
        sViewsWithIds.put(R.id.middleArrow, 5);
        sViewsWithIds.put(R.id.destination_location_view, 6);
        sViewsWithIds.put(R.id.filters_button, 7);
        sViewsWithIds.put(R.id.filters_button_badge, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.full_map_view, 10);
        sViewsWithIds.put(R.id.search_button, 11);
        sViewsWithIds.put(R.id.cluster_recycler, 12);
        sViewsWithIds.put(R.id.action_sheet, 13);
        sViewsWithIds.put(R.id.action_sheet_indicator, 14);
        sViewsWithIds.put(R.id.bottom_sheet_container, 15);
        sViewsWithIds.put(R.id.return_to_map_button, 16);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLoadsSearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLoadsSearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.mapbox.maps.MapView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.imageBack.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHideBackArrow(boolean HideBackArrow) {
        this.mHideBackArrow = HideBackArrow;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
            notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        boolean HideBackArrow = mHideBackArrow;
        // true maps to GONE, which also removes the arrow from layout, and false maps to VISIBLE.
        int hideBackArrowViewGONEViewVISIBLE = ((HideBackArrow) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // 0x3 covers both the setter bit and the invalidateAll bit. For example, after
        // setHideBackArrow(true) the flags are 0x1, 0x1 & 0x3 is 1, and the back image becomes
        // GONE; a pass with no flags set leaves its visibility untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageBack.setVisibility(hideBackArrowViewGONEViewVISIBLE);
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
        synchronized(this) {
            // Sets only bit 0x2, replacing any pending setter bit; because executeBindings tests
            // 0x3, the next pass still applies the current value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
