/*
 * Concrete binding whose view fields are declared by LoadDetailsBinding3; it locates the views for
 * 65 ids in an inflated layout and hands them to that parent. The public constructor calls
 * mapBindings, which walks the tree under root and stores each view whose id appears in
 * sViewsWithIds at that id's slot of a 66-entry array, with the root at slot 0. The private
 * constructor casts the slots to their widget types, passes them on, then ties the binding to the
 * root. There are no binding expressions, so the dirty-flag methods only record whether a rebind
 * is pending.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import meltebex.com.meltebex2_0.R;

public class LoadDetailsBinding4 extends LoadDetailsBinding3 {

    /**
     * Null because no layouts pulled in by include tags need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array filled by mapBindings. Slots run from 1 to 65, and
        // 0 is kept for the root, which is why 66 is passed below. For example,
        // R.id.detailsContainer goes to slot 1, which the private constructor casts to
        // CoordinatorLayout. A new id needs the next free slot and a larger array size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detailsContainer, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.full_map_view, 3);
        sViewsWithIds.put(R.id.details_action_sheet, 4);
        sViewsWithIds.put(R.id.action_sheet_indicator, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.values_constraint_layout, 8);
        sViewsWithIds.put(R.id.listLoadPoints, 9);
        sViewsWithIds.put(R.id.separator_1, 10);
        sViewsWithIds.put(R.id.warnings_container, 11);
        sViewsWithIds.put(R.id.warning_interchange_agreement, 12);
        sViewsWithIds.put(R.id.warning_hazmat, 13);
        sViewsWithIds.put(R.id.warning_team_driving, 14);
        sViewsWithIds.put(R.id.general_label, 15);
        sViewsWithIds.put(R.id.distance_label, 16);
        sViewsWithIds.put(R.id.distance_value, 17);
        sViewsWithIds.put(R.id.o_deadhead_label, 18);
        sViewsWithIds.put(R.id.o_deadhead_value, 19);
        sViewsWithIds.put(R.id.d_deadhead_label, 20);
        sViewsWithIds.put(R.id.d_deadhead_value, 21);
        sViewsWithIds.put(R.id.order_label, 22);
        sViewsWithIds.put(R.id.order_value, 23);
        sViewsWithIds.put(R.id.tmw_label, 24);
        sViewsWithIds.put(R.id.tmw_value, 25);
        sViewsWithIds.put(R.id.equipment_label, 26);
        sViewsWithIds.put(R.id.equipment_value, 27);
        sViewsWithIds.put(R.id.trailer_instructions_label, 28);
        sViewsWithIds.put(R.id.trailer_instructions_value, 29);
        sViewsWithIds.put(R.id.team_driving_label, 30);
        sViewsWithIds.put(R.id.team_driving_value, 31);
        sViewsWithIds.put(R.id.separator_2, 32);
        sViewsWithIds.put(R.id.rate_label, 33);
        sViewsWithIds.put(R.id.rpm_label, 34);
        sViewsWithIds.put(R.id.rpm_value, 35);
        sViewsWithIds.put(R.id.separator_3, 36);
        sViewsWithIds.put(R.id.load_label, 37);
        sViewsWithIds.put(R.id.hazardous_label, 38);
        sViewsWithIds.put(R.id.hazardous_value, 39);
        sViewsWithIds.put(R.id.weight_label, 40);
        sViewsWithIds.put(R.id.weight_value, 41);
        sViewsWithIds.put(R.id.commodity_label, 42);
        sViewsWithIds.put(R.id.commodity_value, 43);
        sViewsWithIds.put(R.id.num_units_label, 44);
        sViewsWithIds.put(R.id.num_units_value, 45);
        sViewsWithIds.put(R.id.packing_type_label, 46);
        sViewsWithIds.put(R.id.packing_type_value, 47);
        sViewsWithIds.put(R.id.bid_status_container, 48);
        sViewsWithIds.put(R.id.bidding_history_title, 49);
        sViewsWithIds.put(R.id.remaining_bids, 50);
        sViewsWithIds.put(R.id.bidding_recycler, 51);
        sViewsWithIds.put(R.id.button_container, 52);
        sViewsWithIds.put(R.id.button_action_header, 53);
        sViewsWithIds.put(R.id.bid_history, 54);
        sViewsWithIds.put(R.id.bid_price_label, 55);
        sViewsWithIds.put(R.id.bid_price, 56);
        sViewsWithIds.put(R.id.price_arrow, 57);
        sViewsWithIds.put(R.id.offer_price_label, 58);
        sViewsWithIds.put(R.id.offer_price, 59);
        sViewsWithIds.put(R.id.offer_price_strike_through, 60);
        sViewsWithIds.put(R.id.main_button, 61);
        sViewsWithIds.put(R.id.secondary_button, 62);
        sViewsWithIds.put(R.id.secondary_button_text, 63);
        sViewsWithIds.put(R.id.secondary_button_label, 64);
        sViewsWithIds.put(R.id.more_button, 65);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoadDetailsBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    private LoadDetailsBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // R.id.more_button maps to 65, and bindings[65] becomes the 28th argument as an ImageView;
        // slot 3 must hold a com.mapbox.maps.MapView. A view of another type in the layout makes
        // its cast throw ClassCastException, and an id missing from the layout leaves null in its
        // slot. The 0 tells the base class there are no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.mapbox.maps.MapView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[61]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[58]
            , (android.view.View) bindings[60]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings used to recognise it.
        // setRootTag then stores this binding on the root so DataBindingUtil.getBinding can find
        // it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once all fields are set. The field initializer has already put all ones in
        // mDirtyFlags; this call replaces that with 1 and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and asks for a rebind. requestRebind schedules
     * executePendingBindings for a later frame, so several calls before then lead to one pass.
     */
    @Override
    public void invalidateAll() {
        // The lock guards the 64-bit flag, because invalidateAll can be called from any thread and
        // Java does not promise that a plain long write is atomic.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flag, and true again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected void executeBindings() {
        // Only clears the flag: the layout has no expressions, so there are no values to copy into
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
