/*
 * Concrete binding whose view fields are declared by LoadsLanesCreateEditBinding; it locates the
 * views for 29 ids in an inflated layout and hands them to that parent. mapBindings fills a
 * 30-entry array from sViewsWithIds, with the root at slot 0, and the private constructor casts
 * and passes the slots on. There are no binding expressions, so the dirty-flag methods only track
 * whether a rebind is pending.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import meltebex.com.meltebex2_0.R;

public class LaneSearchBinding extends LoadsLanesCreateEditBinding {

    /**
     * Null because no included layouts need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 29 of the mapBindings array, and 0 is left for the root, hence the
        // size 30 below. A new id needs the next free slot and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.origin_input, 2);
        sViewsWithIds.put(R.id.origin_edit, 3);
        sViewsWithIds.put(R.id.origin_radius_value_text, 4);
        sViewsWithIds.put(R.id.origin_radius_label, 5);
        sViewsWithIds.put(R.id.origin_radius_slider, 6);
        sViewsWithIds.put(R.id.origin_days_select_all, 7);
        sViewsWithIds.put(R.id.origin_days_label, 8);
        sViewsWithIds.put(R.id.origin_days_recycler, 9);
        sViewsWithIds.put(R.id.origin_divider, 10);
        sViewsWithIds.put(R.id.destination_input, 11);
        sViewsWithIds.put(R.id.destination_edit, 12);
        sViewsWithIds.put(R.id.destination_radius_value_text, 13);
        sViewsWithIds.put(R.id.destination_radius_label, 14);
        sViewsWithIds.put(R.id.destination_radius_slider, 15);
        sViewsWithIds.put(R.id.destination_days_select_all, 16);
        sViewsWithIds.put(R.id.destination_days_label, 17);
        sViewsWithIds.put(R.id.destination_days_recycler, 18);
        sViewsWithIds.put(R.id.destination_divider, 19);
        sViewsWithIds.put(R.id.equipment_label, 20);
        sViewsWithIds.put(R.id.equipment_recycler, 21);
        sViewsWithIds.put(R.id.min_price_value, 22);
        sViewsWithIds.put(R.id.min_price_label, 23);
        sViewsWithIds.put(R.id.min_price_slider, 24);
        sViewsWithIds.put(R.id.date_input, 25);
        sViewsWithIds.put(R.id.date_edit, 26);
        sViewsWithIds.put(R.id.hazmat_switch, 27);
        sViewsWithIds.put(R.id.button_divider, 28);
        sViewsWithIds.put(R.id.lane_button, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LaneSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private LaneSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // R.id.lane_button maps to 29, and bindings[29] is the 17th argument, cast to TextView. A
        // wrong widget type in the layout throws ClassCastException, and an id absent from the
        // layout leaves null in its slot.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[28]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.slider.Slider) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.slider.Slider) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.slider.Slider) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's marker tag. setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs once every field is set. It replaces the all-ones start value of mDirtyFlags with 1
        // and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because invalidateAll can run on any thread, and a plain long write is not
        // guaranteed atomic.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings has run after the latest invalidateAll.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; with no expressions, nothing is written to the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
