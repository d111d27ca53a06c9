/*
 * Finds the thirty-one views of the booked load details tab once and keeps the binding's dirty
 * state. The public constructor runs mapBindings over the inflated tree using the id-to-slot map
 * below. The private constructor casts each slot and hands the views to LoadDetailsBindingBase.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds fragment_loads_details_booked_details. There are no variables, so executeBindings only
 * clears the dirty flag.
 */
public class LoadDetailsBinding extends LoadDetailsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 30 follow the ids in alphabetical order, which matches the order of the base
        // constructor's parameters. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bill_to_value, 1);
        sViewsWithIds.put(R.id.commodity_value, 2);
        sViewsWithIds.put(R.id.contract_subtotal_label, 3);
        sViewsWithIds.put(R.id.contract_subtotal_value, 4);
        sViewsWithIds.put(R.id.distance_value, 5);
        sViewsWithIds.put(R.id.equipment_value, 6);
        sViewsWithIds.put(R.id.hazardous_value, 7);
        sViewsWithIds.put(R.id.notes, 8);
        sViewsWithIds.put(R.id.notes_container, 9);
        sViewsWithIds.put(R.id.notes_show_more, 10);
        sViewsWithIds.put(R.id.num_units_value, 11);
        sViewsWithIds.put(R.id.order_value, 12);
        sViewsWithIds.put(R.id.packing_type_value, 13);
        sViewsWithIds.put(R.id.payment_items_error, 14);
        sViewsWithIds.put(R.id.payment_items_layout, 15);
        sViewsWithIds.put(R.id.payment_items_progress_bar, 16);
        sViewsWithIds.put(R.id.price_label, 17);
        sViewsWithIds.put(R.id.price_value, 18);
        sViewsWithIds.put(R.id.rate_container, 19);
        sViewsWithIds.put(R.id.receiver_address_value, 20);
        sViewsWithIds.put(R.id.receiver_value, 21);
        sViewsWithIds.put(R.id.rpm_label, 22);
        sViewsWithIds.put(R.id.rpm_value, 23);
        sViewsWithIds.put(R.id.separator_payment_items_subtotal, 24);
        sViewsWithIds.put(R.id.shipper_address_value, 25);
        sViewsWithIds.put(R.id.shipper_value, 26);
        sViewsWithIds.put(R.id.team_driving_value, 27);
        sViewsWithIds.put(R.id.tmw_value, 28);
        sViewsWithIds.put(R.id.trailer_instructions_value, 29);
        sViewsWithIds.put(R.id.weight_value, 30);
    }
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoadDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 is the thirty ids plus the root. A new view with an id needs its own slot and a
        // higher count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LoadDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in slot order except for the root. bindings[0] is passed eleventh, as nsv,
        // between notesShowMore from slot 10 and numUnitsValue from slot 11.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the tag that mapBindings read from nsv, then setRootTag ties root to this binding
        // for DataBindingUtil lookups.
        this.nsv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used; requestRebind then schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because the constructor
            // ends with invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock keeps this write, the write in invalidateAll and the read in
            // hasPendingBindings visible across threads.
            mDirtyFlags = 0;
        }
    }
}
