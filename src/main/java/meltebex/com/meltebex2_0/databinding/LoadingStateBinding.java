package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class LoadingStateBinding extends ItemXtInfiniteSearchBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views and their IDs
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Array index each view lands at; the constructor casts by these same indices.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    // View
    private final ConstraintLayout mboundView0;

    // Dirty flags; non-zero while bindings are pending
    private long mDirtyFlags = -1;

    public LoadingStateBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 3 covers the root at index 0 plus the two indices in the ID map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ProgressBar at 2 is passed before the TextView at 1, matching the superclass
        // argument order, not index order.
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (TextView) bindings[1]);

        // Binds the Layout/View
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root is cleared of its tag once bound, so it is not matched again.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks every binding dirty so the first pending check reports work.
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
