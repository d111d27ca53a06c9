/*
 * Concrete binding for a tabbed layout. Its ConstraintLayout root holds a header, a TabLayout, a
 * divider view and a ViewPager2, and these four ids are mapped into a five-slot array at
 * construction. The private constructor casts the slots into the parent's fields and requests a
 * first rebind. There are no expressions, so a rebind only clears the dirty flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TabbedPagerBindingImpl extends TabbedPagerBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.header, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.tab_layout, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.tab_layout_divider, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pager, 4);
    }

    public TabbedPagerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 5 slots: the four mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabbedPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order. pager (4) is passed second, and
        // the root (0) third, where the parent exposes it as rootCl.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Must follow super(...), which assigns rootCl. invalidateAll comes last so that every
        // field is set before the first rebind is requested.
        this.rootCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty before requestRebind() is called, so that hasPendingBindings() reports pending work until
            // executeBindings() clears the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
