package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SectionTitleBinding extends SectionTitleLayoutBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views and their IDs
    private static final SparseIntArray sViewsWithIds = null;

    // Dirty flags; non-zero while bindings are pending
    private long mDirtyFlags = -1;

    public SectionTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 sizes the binding array to the root alone; with no ID map, only index 0
        // is filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SectionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root, so the title TextView is the root view itself.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // Clearing the tag keeps the view from being mapped again as a tagged binding.
        this.sectionTitle.setTag(null);

        setRootTag(root);
        // Runs last, after the fields are set, so the first pass sees a fully built binding.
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
