/*
 * Binds the large portrait shimmer placeholder layout to ShimmerEffectBinding. Slot 0 holds the
 * root ShimmerFrameLayout and slot 1 holds the LinearLayout with id shimmerViewContainer, filled
 * by mapBindings into a two-entry array. No expressions are bound, so a rebind only clears the
 * single dirty flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class LayoutShimmerEffectLargePortBinding extends ShimmerEffectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The only view with an id. It is placed at slot 1 and cast to LinearLayout in the
        // constructor.
        sViewsWithIds.put(R.id.shimmerViewContainer, 1);
    }
    private long mDirtyFlags = -1L;

    public LayoutShimmerEffectLargePortBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutShimmerEffectLargePortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ShimmerFrameLayout goes first and the LinearLayout second. A different view
        // type at either slot makes its cast fail.
        super(bindingComponent, root, 0
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tag that marked the root for mapBindings before setRootTag stores this
        // binding on root.
        this.shimmerLayout.setTag(null);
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
