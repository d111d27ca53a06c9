/*
 * Binds a load card layout: price, rpm and original-price texts, an o_deadhead row, pickup,
 * transit and delivery rows with icons, dividers, address and date texts, a d_deadhead row and two
 * floating labels, all passed to LoadSummaryItemBinding. mapBindings fills a 32-slot array, with
 * the root ConstraintLayout at slot 0 and slots 1 to 31 from sViewsWithIds. The superclass
 * constructor takes 36 views, so the four positions with no slot receive null. No binding
 * variables exist, so the flag methods only track a pending rebind.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadItemBinding5 extends LoadSummaryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds 31 ids at slots 1 to 31; with slot 0 for the root, that gives the 32 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.load_item_layout, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.price, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.rpm, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.original_price_w_label, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.extra_info, 5);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.load_id_automation_testing, 6);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.barrier_right, 7);
        // Slots 8 to 11 are the o_deadhead group: container, image, label and bottom divider.
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.o_deadhead_container, 8);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.o_deadhead_image, 9);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.o_deadhead_label, 10);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.o_deadhead_divider_bottom, 11);
        // Slots 12 to 16 hold pickup container, icon, icon divider, address and date; the delivery
        // group at 22 to 26 repeats the same pattern.
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_container, 12);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_icon, 13);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_icon_divider, 14);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_address, 15);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_date, 16);
        // Slots 17 to 21 are the transit group: container, two dividers, image and label.
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.transit_container, 17);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.transit_divider_top, 18);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.transit_image, 19);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.transit_label, 20);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.transit_divider_bottom, 21);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.delivery_container, 22);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.delivery_icon, 23);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.delivery_icon_divider, 24);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.delivery_address, 25);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.delivery_date, 26);
        // Slots 27 to 29 form the d_deadhead group; unlike the o_deadhead group it has no divider
        // slot.
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.d_deadhead_container, 27);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.d_deadhead_image, 28);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.d_deadhead_label, 29);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.floating_label, 30);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.floating_status_label, 31);
    }
    /**
     * All bits set at start, so hasPendingBindings is true until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public LoadItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LoadItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the 32 slots is used exactly once, in the superclass parameter order:
        // barrier_right (slot 7) comes first and the root (slot 0) thirteenth. The four null
        // positions sit between load_item_layout (slot 1) and o_deadhead_container (slot 8).
        // Several neighbours share a type, such as the TextViews for price (slot 2) and rpm (slot
        // 3), so a swap there fails no cast and silently wires the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , null
            , null
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // itemLoadsFeedForegroundView is a superclass field; clearing its mapping tag comes before
        // setRootTag stores this binding on root.
        this.itemLoadsFeedForegroundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Nothing to apply, so the pass only resets the flags and makes hasPendingBindings
                // false.
                this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps the rebind pending; requestRebind schedules the pass that
            // zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
