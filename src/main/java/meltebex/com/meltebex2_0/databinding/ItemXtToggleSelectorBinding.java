/*
 * Binds a layout whose root is itself a ToggleButton, exposed as toggle. With no includes and no
 * ID map, mapBindings returns a one-slot array holding just the root. The binding has no
 * variables, so invalidateAll sets its dirty flag and executeBindings clears it without touching
 * the view.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemXtToggleSelectorBinding extends XtToggleSelectorItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        // Both tables are null because the only view is the root at slot 0.
        VIEWS_WITH_IDS = null;
    }

    public ItemXtToggleSelectorBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemXtToggleSelectorBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ToggleButton) bindings[0]
        );
        this.mDirtyFlags = -1L;
        // The toggle is the root view, so clearing its tag here clears the root's tag.
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The nonzero value means pending until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
