/*
 * Binds the load search filter screen, whose views include radius sliders, date range fields with
 * time sliders, tab layouts, an equipment list and a results area, to the fields of
 * LoadsSearchFiltersBinding. Three included layouts, an action bar and two min/max range inputs,
 * carry bindings of their own. The constructor maps a 37-slot array, passes the views up,
 * registers the three child bindings and invalidates everything. After that, executeBindings,
 * hasPendingBindings and invalidateAll each handle this binding's own flag first and then forward
 * to header, distanceRangeLayout and priceRangeLayout, so the tree behaves as one unit.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentLoadsSearchFiltersBinding extends LoadsSearchFiltersBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 37 is the slot count: the root at 0, the inner ConstraintLayout at 1, the three included
        // layouts at 2 to 4, and the 32 id-mapped views at 5 to 36.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // The action bar is included directly under the root (slot 0), and its binding goes into
        // slot 2.
        sIncludes.setIncludes(
                0, new String[] {"meltebex_action_bar"}, new int[] {2},
                new int[] { R.layout.meltebex_action_bar});
        // The same range layout is included twice under the view in slot 1 with identical tag
        // strings, so only their slots, 3 and 4, keep the two copies apart.
        sIncludes.setIncludes(
                1, new String[] {"layout_min_max_range_edittext", "layout_min_max_range_edittext"},
                new int[] {3, 4},
                new int[] {R.layout.layout_min_max_range_edittext, R.layout.layout_min_max_range_edittext
                });
        // Each index from 5 to 36 must agree with the cast made at that index in the private
        // constructor, or a view lands in a field of the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radius_title, 5);
        sViewsWithIds.put(R.id.origin_radius_value_text, 6);
        sViewsWithIds.put(R.id.origin_radius_label, 7);
        sViewsWithIds.put(R.id.origin_radius_slider, 8);
        sViewsWithIds.put(R.id.destination_radius_value_text, 9);
        sViewsWithIds.put(R.id.destination_radius_title, 10);
        sViewsWithIds.put(R.id.destination_radius_slider, 11);
        sViewsWithIds.put(R.id.distance_range_label, 12);
        sViewsWithIds.put(R.id.price_label, 13);
        sViewsWithIds.put(R.id.equipment_label, 14);
        sViewsWithIds.put(R.id.select_all_equipment, 15);
        sViewsWithIds.put(R.id.equipment_recycler, 16);
        sViewsWithIds.put(R.id.trailer_instructions_label, 17);
        sViewsWithIds.put(R.id.trailer_instructions_pickup_label, 18);
        sViewsWithIds.put(R.id.pickup_instructions_tab_layout, 19);
        sViewsWithIds.put(R.id.trailer_instructions_dropoff_label, 20);
        sViewsWithIds.put(R.id.dropoff_instructions_tab_layout, 21);
        sViewsWithIds.put(R.id.pickup_date_time_window_label, 22);
        sViewsWithIds.put(R.id.pickup_date_range_input, 23);
        sViewsWithIds.put(R.id.pickup_date_range_edit, 24);
        sViewsWithIds.put(R.id.pickup_time_text, 25);
        sViewsWithIds.put(R.id.pickup_range_slider, 26);
        sViewsWithIds.put(R.id.delivery_date_time_window_label, 27);
        sViewsWithIds.put(R.id.delivery_date_range_input, 28);
        sViewsWithIds.put(R.id.delivery_date_range_edit, 29);
        sViewsWithIds.put(R.id.delivery_time_text, 30);
        sViewsWithIds.put(R.id.delivery_range_slider, 31);
        sViewsWithIds.put(R.id.allow_stops_switch, 32);
        sViewsWithIds.put(R.id.bottom_line, 33);
        sViewsWithIds.put(R.id.reset_filters, 34);
        sViewsWithIds.put(R.id.results_count_text, 35);
        sViewsWithIds.put(R.id.results_loading, 36);
    }
    /**
     * -1 sets every bit, so the binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;

    public FragmentLoadsSearchFiltersBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills the 37-element array using the id table
        // and the include table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentLoadsSearchFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order. Swapping two
        // casts of the same type, such as the two Slider or the two RangeInputLayoutBinding
        // entries, would still compile but would attach views to the wrong fields.
        super(bindingComponent, root, 3
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[32]
                , (android.view.View) bindings[33]
                , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[29]
                , (com.google.android.material.textfield.TextInputLayout) bindings[28]
                , (android.widget.TextView) bindings[27]
                , (com.google.android.material.slider.RangeSlider) bindings[31]
                , (android.widget.TextView) bindings[30]
                , (com.google.android.material.slider.Slider) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (meltebex.com.meltebex2_0.databinding.RangeInputLayoutBinding) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[21]
                , (android.widget.TextView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (meltebex.com.meltebex2_0.databinding.HeaderBinding) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (com.google.android.material.slider.Slider) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[24]
                , (com.google.android.material.textfield.TextInputLayout) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (com.google.android.material.tabs.TabLayout) bindings[19]
                , (com.google.android.material.slider.RangeSlider) bindings[26]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[13]
                , (meltebex.com.meltebex2_0.databinding.RangeInputLayoutBinding) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (com.airbnb.lottie.LottieAnimationView) bindings[36]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                );
        // Registering a contained binding makes this binding its parent, so the child's rebind
        // requests are routed through this binding.
        this.setContainedBinding(distanceRangeLayout);
        this.setContainedBinding(header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setContainedBinding(priceRangeLayout);
        setRootTag(root);
        // Marks this binding and the three children dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only this binding's bits are cleared here; each child checks its own dirty state
            // inside executeBindingsOn.
            mDirtyFlags = 0;
        }
        // A child with nothing pending skips its pass, so calling all three each time costs
        // little.
        executeBindingsOn(header);
        executeBindingsOn(distanceRangeLayout);
        executeBindingsOn(priceRangeLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work anywhere in the tree counts: a clean parent with a dirty child still
        // returns true, and the checks stop at the first dirty one found.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (distanceRangeLayout.hasPendingBindings()) {
            return true;
        }
        if (priceRangeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 0x10, bit 4; any non-zero value makes hasPendingBindings return true until the
            // next pass resets it to 0.
            mDirtyFlags = 16;
        }
        // The children are invalidated before requestRebind, so the single scheduled pass finds
        // them dirty and executeBindingsOn rebinds them.
        header.invalidateAll();
        distanceRangeLayout.invalidateAll();
        priceRangeLayout.invalidateAll();
        requestRebind();
    }

}
