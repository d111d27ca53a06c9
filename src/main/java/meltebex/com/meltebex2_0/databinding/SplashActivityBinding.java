/*
 * Binds a logo ImageView inside a root ConstraintLayout by finding both in one mapBindings pass
 * and passing them to SplashBaseBinding. No variables are bound, so executeBindings only clears
 * the dirty flag set at construction.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import meltebex.com.meltebex2_0.R;

public class SplashActivityBinding extends SplashBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_splash_logo_view, 1);
    }

    public SplashActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the logo id in slot 1 plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SplashActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // splashActivityRootview is the SplashBaseBinding field that received slot 0. Its tag is
        // cleared, then setRootTag links this binding to root.
        this.splashActivityRootview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the all-ones starting value with 0x1 and requests a rebind. executeBindings later
     * resets the flag to 0, after which hasPendingBindings returns false.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
