/*
 * Binds the recent-item row layout, which has no binding variables. The constructor maps the seven
 * views that have ids, plus the root ConstraintLayout, into the base class fields, then
 * invalidateAll marks the binding dirty and asks for a rebind. executeBindings has no expressions
 * to evaluate and only clears mDirtyFlags, which hasPendingBindings reports on.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds item_xt_recent_item. There are no variables, so executeBindings only clears the dirty
 * flag.
 */
public class RecentsItemBinding extends RecentsItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the alphabetical order of the ids; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.barrier_left, 1);
        sViewsWithIds.put(R.id.delivery_address, 2);
        sViewsWithIds.put(R.id.delivery_icon, 3);
        sViewsWithIds.put(R.id.icon_divider, 4);
        sViewsWithIds.put(R.id.item_recents_foreground_view, 5);
        sViewsWithIds.put(R.id.pickup_address, 6);
        sViewsWithIds.put(R.id.pickup_icon, 7);
    }
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RecentsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 plus the seven views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecentsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, bindings[0], is passed last, as recentsItemLayout, rather than first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag that mapBindings used on the root; setRootTag then ties this binding to
        // the root view.
        this.recentsItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit; with no variables, nothing else can set one.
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
            mDirtyFlags = 0;
        }
    }
}
