/*
 * Binds the active-filters layout to ActiveFiltersBinding. The static tables give each view with
 * an id, and each of the two included layouts, a fixed slot. mapBindings fills a 43-entry array
 * from the inflated root, and the private constructor casts those entries to their widget types
 * and passes them to the base. The header and rateRangeLayout child bindings are tied to this one,
 * so invalidateAll, hasPendingBindings and executeBindings each handle this binding's own dirty
 * flags and then pass through to both children. No expressions of its own are evaluated: a rebind
 * clears the flags and runs the two children.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentLoadsActiveFiltersBinding extends ActiveFiltersBinding  {

    /**
     * Maps a parent slot to the layouts included under it; mapBindings reads it only during
     * construction.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to a slot index for views that have ids but no binding expressions; it
     * fills slots 4 to 42.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 43 slots. The view in slot 0 includes meltebex_action_bar into slot 2, and
        // the view in slot 1 includes layout_min_max_range_edittext into slot 3. Those two slots
        // hold child bindings, not views.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(0, 
            new String[] {"meltebex_action_bar"},
            new int[] {2},
            new int[] {R.layout.meltebex_action_bar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_min_max_range_edittext"},
            new int[] {3},
            new int[] {R.layout.layout_min_max_range_edittext});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here must match the bindings[] index the private constructor casts for that
        // view. For example, R.id.status_recycler goes to slot 7, and bindings[7] is passed on as
        // a RecyclerView.
        sViewsWithIds.put(R.id.price_range_label, 4);
        sViewsWithIds.put(R.id.status_label, 5);
        sViewsWithIds.put(R.id.select_all_status, 6);
        sViewsWithIds.put(R.id.status_recycler, 7);
        sViewsWithIds.put(R.id.date_range_label, 8);
        sViewsWithIds.put(R.id.reset_date_ranges, 9);
        sViewsWithIds.put(R.id.pickup_sub_title, 10);
        sViewsWithIds.put(R.id.booked_pickup_start_date_input, 11);
        sViewsWithIds.put(R.id.booked_pickup_start_date_edit, 12);
        sViewsWithIds.put(R.id.booked_pickup__end_date_input, 13);
        sViewsWithIds.put(R.id.booked_pickup_end_date_edit, 14);
        sViewsWithIds.put(R.id.drop_off_sub_title, 15);
        sViewsWithIds.put(R.id.booked_dropoff_start_date_input, 16);
        sViewsWithIds.put(R.id.booked_dropoff_start_date_edit, 17);
        sViewsWithIds.put(R.id.booked_dropoff_end_date_input, 18);
        sViewsWithIds.put(R.id.booked_dropoff_end_date_edit, 19);
        sViewsWithIds.put(R.id.assignment_container, 20);
        sViewsWithIds.put(R.id.drivers_container, 21);
        sViewsWithIds.put(R.id.drivers_divider, 22);
        sViewsWithIds.put(R.id.drivers_recycler, 23);
        sViewsWithIds.put(R.id.trucks_container, 24);
        sViewsWithIds.put(R.id.trucks_divider, 25);
        sViewsWithIds.put(R.id.trucks_recycler, 26);
        sViewsWithIds.put(R.id.trailers_container, 27);
        sViewsWithIds.put(R.id.trailers_divider, 28);
        sViewsWithIds.put(R.id.trailers_recycler, 29);
        sViewsWithIds.put(R.id.location_container, 30);
        sViewsWithIds.put(R.id.location_divider, 31);
        sViewsWithIds.put(R.id.location_header, 32);
        sViewsWithIds.put(R.id.origin_label, 33);
        sViewsWithIds.put(R.id.origin_input, 34);
        sViewsWithIds.put(R.id.origin_edit, 35);
        sViewsWithIds.put(R.id.destination_label, 36);
        sViewsWithIds.put(R.id.destination_input, 37);
        sViewsWithIds.put(R.id.destination_edit, 38);
        sViewsWithIds.put(R.id.bottom_line, 39);
        sViewsWithIds.put(R.id.reset_filters, 40);
        sViewsWithIds.put(R.id.results_count_text, 41);
        sViewsWithIds.put(R.id.results_loading, 42);
    }
    /**
     * The two root-level slots, 1 and 0, are kept here rather than passed to the base type.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending from construction until the
     * constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoadsActiveFiltersBinding(DataBindingComponent bindingComponent, View root) {
        // 43 is slots 0 to 42: two root-level views, two child bindings and the 39 entries of
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentLoadsActiveFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count handed to the base. Each cast that follows must match the
        // type of whatever sits in that slot, or construction throws ClassCastException. Slots 2
        // and 3 are cast to HeaderBinding and RangeInputLayoutBinding, not views.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.view.View) bindings[39]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (meltebex.com.meltebex2_0.databinding.HeaderBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (meltebex.com.meltebex2_0.databinding.RangeInputLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (com.airbnb.lottie.LottieAnimationView) bindings[42]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            );
        // Registers header as a contained child of this binding, as is done for rateRangeLayout
        // below.
        setContainedBinding(this.header);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the tag that marked this view for mapBindings; mboundView0 is cleared the same
        // way.
        this.mboundView1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.rateRangeLayout);
        // Stores this binding in root's tag, so a later lookup of the binding for this view finds
        // this instance.
        setRootTag(root);
        // Sets the initial dirty state and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only bit 0x4 is left set. Any non-zero value is
                // all that hasPendingBindings and executeBindings check.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated outside the lock, each under its own flags.
        header.invalidateAll();
        rateRangeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock. The children are checked after the lock is
            // released, header first, and the check returns at the first pending one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (rateRangeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so an invalidateAll that arrives during
            // the child passes marks this binding pending again.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings, header before rateRangeLayout.
        executeBindingsOn(header);
        executeBindingsOn(rateRangeLayout);
    }
}
