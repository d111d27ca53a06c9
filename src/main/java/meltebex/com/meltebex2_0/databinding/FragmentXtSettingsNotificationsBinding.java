/*
 * Binds the notification-settings layout to XtSettingsNotificationsBinding. Seven views with ids
 * get slots 1 to 7, and the root ConstraintLayout takes slot 0. mapBindings fills an eight-entry
 * array from the inflated root. The constructor passes the seven views to the base and keeps the
 * root privately. No expressions are bound, so invalidateAll only raises one flag and schedules a
 * rebind, which clears it again.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentXtSettingsNotificationsBinding extends XtSettingsNotificationsBinding  {

    /**
     * No included layouts; mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_batching_label, 1);
        sViewsWithIds.put(R.id.smart_batching_message, 2);
        sViewsWithIds.put(R.id.smart_batching_toggle, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.hot_markets_label, 5);
        sViewsWithIds.put(R.id.hot_markets_message, 6);
        sViewsWithIds.put(R.id.hot_markets_toggle, 7);
    }
    /**
     * The root view is held here, since the base type receives only the seven views with ids.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentXtSettingsNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentXtSettingsNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments come in label, message, toggle groups. The divider (slot 4) is first, then
        // hot markets (slots 5 to 7), then smart batching (slots 1 to 3). Each cast must match the
        // view's type in the layout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 starting flags with 0x1 and schedules the first rebind.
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
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
