/*
 * Concrete binding for a load summary row. Its ConstraintLayout root holds pickup and delivery
 * icons with a divider view, their addresses and dates, a distance text and a Barrier.
 * Construction maps nine ids into a ten-slot array, casts the slots into the parent's fields and
 * requests a first rebind. After that, the dirty flag only records whether a rebind is pending,
 * because executeBindings evaluates no expressions.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LoadItemBindingImpl2 extends ItemNotificationLoadSummaryBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // barrier_left takes slot 1 and delivery_date takes slot 9, while slot 0 stays for the
        // root.
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.barrier_left, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_icon, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.icon_divider, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.delivery_icon, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_address, 5);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_date, 6);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.distance_text, 7);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.delivery_address, 8);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.delivery_date, 9);
    }

    public LoadItemBindingImpl2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 10 slots: the nine mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoadItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in bindings[0] becomes the parent's loadItemLayout field. The other casts
        // follow the parent's parameter order, so delivery_address (8) is passed second and
        // pickup_icon (2) last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            );
        // Uses loadItemLayout, which the parent constructor assigned, so this line must stay after
        // super(...). setRootTag then stores this binding on root.
        this.loadItemLayout.setTag(null);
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
            // Any bit set in mDirtyFlags counts as pending work, and the flag is read under the
            // same lock as the writers.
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
