/*
 * Gives the home layout its typed fields and keeps the included loading layout's binding in step
 * with this one. Construction maps 4 slots: the root, the nested loading binding, the bottom
 * navigation and the fragment container. Each of invalidateAll, hasPendingBindings and
 * executeBindings forwards to loadingLayout after handling its own flag, so the child is
 * invalidated, checked and executed together with the parent.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds activity_home. Only the included loading layout has bindings to run.
 */
public class MainActivityBindingImpl extends MainActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized for all 4 slots. setIncludes registers the layout_loading
        // include under the view in slot 0 and asks for its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_loading"}, new int[] {1}, new int[] {R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        // The ids start at 2 because slot 1 is already taken by the included binding.
        sViewsWithIds.put(R.id.bottom_navigation, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This constructor passes 1 as the local field count where the bindings without includes
        // pass 0. Slot 1 is cast to LayoutLoadingBinding, not to a view.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (meltebex.com.meltebex2_0.databinding.LayoutLoadingBinding) bindings[1]
            );
        // Registers loadingLayout as a child binding of this one.
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than 0x1. Any non-zero value makes hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so one call on the parent refreshes the whole screen.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child alone is enough to report pending bindings here.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flag is cleared; with no
        // variables of its own, the child is the only work here.
        ViewDataBinding.executeBindingsOn(loadingLayout);
    }
}
