/*
 * Finds the views of a load item layout in one mapBindings pass: a menu area, a load count, extra
 * info, a barrier, pickup and delivery blocks with icons, addresses and dates, and a floating
 * label. It then passes them to LanePostedTruckBinding. Construction clears one view's tag,
 * attaches the binding to root and marks it dirty. Since no variables are bound, executeBindings
 * only clears that flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import meltebex.com.meltebex2_0.R;

public class LoadItemBinding2 extends LanePostedTruckBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.more_menu_clickable_area, 1);
        sViewsWithIds.put(R.id.load_item_layout, 2);
        sViewsWithIds.put(R.id.more_menu, 3);
        sViewsWithIds.put(R.id.load_count, 4);
        sViewsWithIds.put(R.id.extra_info, 5);
        sViewsWithIds.put(R.id.barrier_right, 6);
        sViewsWithIds.put(R.id.pickup_container, 7);
        sViewsWithIds.put(R.id.pickup_icon, 8);
        sViewsWithIds.put(R.id.pickup_icon_divider, 9);
        sViewsWithIds.put(R.id.pickup_address, 10);
        sViewsWithIds.put(R.id.pickup_date, 11);
        sViewsWithIds.put(R.id.delivery_container, 12);
        sViewsWithIds.put(R.id.delivery_icon, 13);
        sViewsWithIds.put(R.id.delivery_address, 14);
        sViewsWithIds.put(R.id.delivery_date, 15);
        sViewsWithIds.put(R.id.floating_label, 16);
    }

    public LoadItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the array size: the 16 ids registered above plus slot 0, which has no entry in
        // sViewsWithIds. mapBindings runs before the private constructor and its result becomes
        // that constructor's third argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoadItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view's type in the layout and the superclass parameter
        // order; slot 0, the one slot with no id above, goes eighth. Swapping two slots of the
        // same type, such as the address and date TextViews, still compiles but wires the wrong
        // view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // itemLoadsFeedForegroundView is a superclass field. Its tag is cleared after mapBindings
        // has read the view tags, and setRootTag then links this binding to root.
        this.itemLoadsFeedForegroundView.setTag(null);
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
     * Overwrites the all-ones starting value with 0x1 and asks for a rebind. The later
     * executeBindings resets the flag to 0, and from then on hasPendingBindings returns false.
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
