package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class TrailerHeaderBinding extends TrailerHeaderLayoutBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views and their IDs
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Header at 1 and the two back images at 2 and 3, read by the casts below.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.trailer_back_image, 2);
        sViewsWithIds.put(R.id.trailer_back_left_image, 3);
    }

    // The Nested Scroll View
    private final NestedScrollView mboundView0;

    // Dirty flags; non-zero while bindings are pending
    private long mDirtyFlags = -1;

    public TrailerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the scroll-view root at 0 plus three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TrailerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the argument order matches index order: header, back image, back-left image.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);

        // Binding the layout
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clearing the root tag marks it as bound.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Ends construction by flagging all bindings dirty and asking for a rebind.
        invalidateAll();
    }

    // Executes the bindings by clearing the dirty flags
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * @return {@code true} if the bindings were invalidated, {@code false} otherwise
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions, resulting in a re-bind
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
