package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class TemplateMenuBinding extends TemplateMenuLayoutBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views and their IDs
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Title at 1, delete at 2, rename at 3; the constructor reads these indices.
        sViewsWithIds.put(R.id.more_action_title, 1);
        sViewsWithIds.put(R.id.delete_template, 2);
        sViewsWithIds.put(R.id.rename_template, 3);
    }

    // View
    private final ConstraintLayout mboundView0;

    // Dirty flags; non-zero while bindings are pending
    private long mDirtyFlags = -1;

    public TemplateMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TemplateMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is delete (2), title (1), rename (3), following the superclass parameters
        // rather than index order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);

        // Binding the layout
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag is cleared once the view is bound.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Starts with the flag set so the first pending check is true.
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
