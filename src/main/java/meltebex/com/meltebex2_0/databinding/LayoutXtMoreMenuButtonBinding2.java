/*
 * Concrete binding for a more-menu button: a ConstraintLayout container with an icon ImageView and
 * two TextViews. Bindings such as the settings and results ones keep a private root field, but
 * this one passes slot 0 straight to the base as moreActionButtonContainer and clears its tag
 * through that field. No variables are bound. invalidateAll sets one dirty bit and requests a
 * rebind, and executeBindings clears that bit.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class LayoutXtMoreMenuButtonBinding2 extends LayoutXtMoreMenuButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Icon, text and label go to slots 1, 2 and 3; the base receives them in the order
        // container, icon, label, text.
        sViewsWithIds.put(R.id.more_action_button_icon, 1);
        sViewsWithIds.put(R.id.more_action_button_text, 2);
        sViewsWithIds.put(R.id.more_action_button_label, 3);
    }
    /**
     * Every bit starts set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutXtMoreMenuButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutXtMoreMenuButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The container is the root, so clearing its tag here stands in for the separate
        // mboundView0 step used in the other bindings.
        this.moreActionButtonContainer.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
