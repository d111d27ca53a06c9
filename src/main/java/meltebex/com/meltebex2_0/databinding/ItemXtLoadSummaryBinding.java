/*
 * Binds the load-summary list item layout to LoadSummaryItemBinding. A static table gives 35 views
 * with ids slots 1 to 35, and the root ConstraintLayout sits at slot 0. mapBindings fills a
 * 36-entry array from the inflated root. The private constructor casts every entry, including a
 * ConstraintLayout Barrier at slot 11, and passes them to the base in its own parameter order.
 * Nothing is bound through expressions: invalidateAll sets one dirty bit and requests a rebind,
 * and executeBindings only clears that bit.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class ItemXtLoadSummaryBinding extends LoadSummaryItemBinding  {

    /**
     * No included layouts; mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views are listed by section: header and price at slots 1 to 11, origin deadhead 12 to 15,
     * pickup 16 to 20, transit 21 to 25, delivery 26 to 30, destination deadhead 31 to 33, and
     * floating labels 34 and 35.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.load_item_layout, 1);
        sViewsWithIds.put(R.id.missions_container, 2);
        sViewsWithIds.put(R.id.missions_icon, 3);
        sViewsWithIds.put(R.id.missions_text, 4);
        sViewsWithIds.put(R.id.missions_load_count_text, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.rpm, 7);
        sViewsWithIds.put(R.id.original_price_w_label, 8);
        sViewsWithIds.put(R.id.extra_info, 9);
        sViewsWithIds.put(R.id.load_id_automation_testing, 10);
        sViewsWithIds.put(R.id.barrier_right, 11);
        sViewsWithIds.put(R.id.o_deadhead_container, 12);
        sViewsWithIds.put(R.id.o_deadhead_image, 13);
        sViewsWithIds.put(R.id.o_deadhead_label, 14);
        sViewsWithIds.put(R.id.o_deadhead_divider_bottom, 15);
        sViewsWithIds.put(R.id.pickup_container, 16);
        sViewsWithIds.put(R.id.pickup_icon, 17);
        sViewsWithIds.put(R.id.pickup_icon_divider, 18);
        sViewsWithIds.put(R.id.pickup_address, 19);
        sViewsWithIds.put(R.id.pickup_date, 20);
        sViewsWithIds.put(R.id.transit_container, 21);
        sViewsWithIds.put(R.id.transit_divider_top, 22);
        sViewsWithIds.put(R.id.transit_image, 23);
        sViewsWithIds.put(R.id.transit_label, 24);
        sViewsWithIds.put(R.id.transit_divider_bottom, 25);
        sViewsWithIds.put(R.id.delivery_container, 26);
        sViewsWithIds.put(R.id.delivery_icon, 27);
        sViewsWithIds.put(R.id.delivery_icon_divider, 28);
        sViewsWithIds.put(R.id.delivery_address, 29);
        sViewsWithIds.put(R.id.delivery_date, 30);
        sViewsWithIds.put(R.id.d_deadhead_container, 31);
        sViewsWithIds.put(R.id.d_deadhead_image, 32);
        sViewsWithIds.put(R.id.d_deadhead_label, 33);
        sViewsWithIds.put(R.id.floating_label, 34);
        sViewsWithIds.put(R.id.floating_status_label, 35);
    }
    /**
     * -1 marks the binding as pending until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemXtLoadSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // 36 is the 35 table entries plus the root at slot 0. Any slot the layout leaves unfilled
        // reaches the constructor as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ItemXtLoadSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example,
        // R.id.pickup_address is registered at slot 19, so bindings[19] is cast to TextView and
        // passed as the twenty-fifth argument. Moving a view to another slot means changing both
        // the table and its index here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[27]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // itemLoadsFeedForegroundView is the root from slot 0; this clears the tag that marked it
        // for mapBindings.
        this.itemLoadsFeedForegroundView.setTag(null);
        // Stores this binding in root's tag, so a later lookup for the same view finds this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit; any non-zero value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
