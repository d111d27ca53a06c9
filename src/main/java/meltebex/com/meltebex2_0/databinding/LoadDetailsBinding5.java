/*
 * Finds the sixteen views of the booked load screen once and tracks whether a binding pass is
 * pending. mapBindings fills the slots from the id map, and the private constructor casts them and
 * passes them to LoadDetailsBindingBase2. The three overrides share mDirtyFlags under the object's
 * lock.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds fragment_loads_details_booked. There are no variables, so executeBindings only clears the
 * dirty flag.
 */
public class LoadDetailsBinding5 extends LoadDetailsBindingBase2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // mission_banner takes slot 15, after the alphabetical ids in slots 1 to 14; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_sheet, 1);
        sViewsWithIds.put(R.id.action_sheet_indicator, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.empty_space, 4);
        sViewsWithIds.put(R.id.footer_border, 5);
        sViewsWithIds.put(R.id.full_map_view, 6);
        sViewsWithIds.put(R.id.load_status, 7);
        sViewsWithIds.put(R.id.more_button, 8);
        sViewsWithIds.put(R.id.primary_button, 9);
        sViewsWithIds.put(R.id.rate, 10);
        sViewsWithIds.put(R.id.secondary_button, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.tab_separator, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
        sViewsWithIds.put(R.id.mission_banner, 15);
    }
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoadDetailsBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 covers the root and the fifteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LoadDetailsBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and follow LoadDetailsBindingBase2's parameter order. The root
        // from slot 0 goes fourth, and mission_banner's slot 15 goes ninth, between slots 7 and 8.
        // The map and tab views are cast to Mapbox MapView, Material TabLayout and ViewPager2, so
        // the layout must use those classes or the casts throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Space) bindings[4]
            , (android.view.View) bindings[5]
            , (com.mapbox.maps.MapView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        // Clears detailsContainer's tag, then setRootTag links root to this binding so
        // DataBindingUtil.getBinding can find it.
        this.detailsContainer.setTag(null);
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
