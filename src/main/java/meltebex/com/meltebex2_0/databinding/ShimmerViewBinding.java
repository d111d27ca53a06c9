/*
 * Concrete binding for a shimmer placeholder layout. One mapBindings pass finds the root
 * ShimmerFrameLayout and the LinearLayout with id shimmerViewContainer, and both go to
 * ShimmerEffectBinding. Nothing is bound, so the rebind cycle only sets and clears a dirty flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class ShimmerViewBinding extends ShimmerEffectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerViewContainer, 1);
    }

    public ShimmerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 2 slots: the root at index 0 and shimmerViewContainer at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShimmerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the plain tag on the inherited shimmerLayout field, which can be read only once
        // the super call has returned.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // The dirty-flag field starts with all bits set; this call replaces that with 1, so
        // exactly one rebind is pending until executeBindings resets it to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
