package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SectionTitleAltBinding extends SectionItemBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views and their IDs
    private static final SparseIntArray sViewsWithIds = null;

    // Dirty flags; non-zero while bindings are pending
    private long mDirtyFlags = -1;

    public SectionTitleAltBinding(DataBindingComponent bindingComponent, View root) {
        // Only the root is mapped (count 1, no ID map), so index 0 is the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SectionTitleAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView at index 0 is the layout root and doubles as the section title.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // The tag is cleared after binding so the view is not treated as unbound.
        this.sectionTitle.setTag(null);

        setRootTag(root);
        // Sets the dirty flag to 1 and asks for a rebind once construction is complete.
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
