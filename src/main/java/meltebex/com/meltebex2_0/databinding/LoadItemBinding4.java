/*
 * Fills a load-summary item binding from an inflated item view. The public constructor has
 * mapBindings collect 32 slots from the tree: sViewsWithIds assigns slots 1 to 31 to known ids,
 * and slot 0 holds the root layout. The private constructor passes these views to the parent
 * LoadSummaryItemBinding in the parent's parameter order, with null for four parent views that no
 * id here maps to. The only state is one dirty-flag word guarded by synchronized(this). Since
 * there are no variables or observed fields, executeBindings only clears that word.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class LoadItemBinding4 extends LoadSummaryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put ties a view id to a fixed slot of the 32-entry array; a new id needs a free
        // slot below 32 and a raised size in the constructor call, or mapBindings has nowhere to
        // put it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.load_item_layout, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.price, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.rpm, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.original_price_w_label, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.extra_info, 5);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.load_id_automation_testing, 6);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.barrier_right, 7);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.o_deadhead_container, 8);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.o_deadhead_image, 9);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.o_deadhead_label, 10);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.o_deadhead_divider_bottom, 11);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_container, 12);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_icon, 13);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_icon_divider, 14);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_address, 15);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.pickup_date, 16);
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
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.d_deadhead_container, 27);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.d_deadhead_image, 28);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.d_deadhead_label, 29);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.floating_label, 30);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.floating_status_label, 31);
    }

    public LoadItemBinding4(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 32 counts slot 0 for the root plus the 31 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LoadItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which sorts by id name, not slot. For
        // example, barrier_right (slot 7) comes first, followed by d_deadhead_container (27), and
        // the root ConstraintLayout from slot 0 is the thirteenth view. The four nulls fill parent
        // parameters that have no slot here, so those parent fields stay null for this layout and
        // any code using them must allow for that. The 0 means no observable fields.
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
        // Clears the tag on the parent field itemLoadsFeedForegroundView before setRootTag stores
        // this binding on the root view, where it can be looked up later.
        this.itemLoadsFeedForegroundView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The flag is read under the same lock that
            // invalidateAll and executeBindings use, so a concurrent reset is not half seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites whatever bits were set with 1; one bit is enough because no variable
            // needs its own flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id gets true and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no field change can queue a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binding work consists only of clearing the flag; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
