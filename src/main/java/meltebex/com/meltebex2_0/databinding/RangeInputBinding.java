package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public class RangeInputBinding extends RangeInputLayoutBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views and their IDs
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The indices here must match the casts in the private constructor.
        sViewsWithIds.put(R.id.min_input, 1);
        sViewsWithIds.put(R.id.max_input, 2);
    }

    // The Constraint Layout
    private final ConstraintLayout mboundView0;

    // Dirty flags; non-zero while bindings are pending
    private long mDirtyFlags = -1;

    public RangeInputBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the container root at 0, min at 1, max at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RangeInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The max input at index 2 is passed before the min input at 1; swapping these would wire
        // the fields the wrong way round.
        super(bindingComponent, root, 0, (TextInputLayout) bindings[2], (TextInputLayout) bindings[1]);

        // Binding the constraint layout container
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tag is cleared now that the container holds its final binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Left for last so invalidation sees the superclass fields already assigned.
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
