/*
 * Binds a trailer inspection checklist screen with a ConstraintLayout root and a LinearLayout at
 * slot 1. The LinearLayout hosts five copies of the same inspection-section layout, and a header,
 * a divider and two buttons are found by ID. mapBindings fills a 12-slot array, with the sections
 * at 2–6 and the ID views at 7–11. The private constructor hands these to the superclass and then
 * registers each section as a contained binding. invalidateAll, hasPendingBindings and
 * executeBindings first act on this binding's dirty flag under its lock, then on all five sections
 * in one fixed order, so the checklist and its sections rebind as one unit.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentXtTrailerInspectionChecklistBinding extends XtTrailerInspectionChecklistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    private long mDirtyFlags;

    static {
        // setIncludes(1, ...) nests the five includes inside view 1, the LinearLayout, not the
        // root. Each include gets its own slot from 2 to 6 even though all use the same layout
        // resource.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(1,
                new String[]{"layout_trailer_inspection_section", "layout_trailer_inspection_section", "layout_trailer_inspection_section", "layout_trailer_inspection_section", "layout_trailer_inspection_section"},
                new int[]{2, 3, 4, 5, 6},
                new int[]{R.layout.layout_trailer_inspection_section, R.layout.layout_trailer_inspection_section, R.layout.layout_trailer_inspection_section, R.layout.layout_trailer_inspection_section, R.layout.layout_trailer_inspection_section});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.header, 7);
        VIEWS_WITH_IDS.put(R.id.bottom_divider, 8);
        VIEWS_WITH_IDS.put(R.id.buttons_container, 9);
        VIEWS_WITH_IDS.put(R.id.assistance_button, 10);
        VIEWS_WITH_IDS.put(R.id.complete_button, 11);
    }

    public FragmentXtTrailerInspectionChecklistBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentXtTrailerInspectionChecklistBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 5 matches the five contained sections. Arguments follow the superclass constructor's
        // order, so slot 3 comes first and slot 2 ninth. That position decides which section field
        // each slot ends up in.
        super(component, root, 5
                , (InspectionSectionBinding) bindings[3]
                , (TextView) bindings[10]
                , (View) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[11]
                , (InspectionSectionBinding) bindings[4]
                , (TextView) bindings[7]
                , (InspectionSectionBinding) bindings[6]
                , (InspectionSectionBinding) bindings[2]
                , (InspectionSectionBinding) bindings[5]
        );
        this.mDirtyFlags = -1L;
        // Each section field was already assigned by the super call. All five must be registered
        // so the framework treats them as children of this binding.
        setContainedBinding(electricalSection);
        setContainedBinding(ABHSection);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The slot 1 LinearLayout that contains the sections is kept privately, and its tag is
        // cleared like the root's.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(tiresSection);
        setContainedBinding(trailerBodySection);
        setContainedBinding(otherSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock. The first one with pending work ends the
        // check, so later sections are not queried.
        if (tiresSection.hasPendingBindings()) {
            return true;
        }
        if (ABHSection.hasPendingBindings()) {
            return true;
        }
        if (electricalSection.hasPendingBindings()) {
            return true;
        }
        if (trailerBodySection.hasPendingBindings()) {
            return true;
        }
        if (otherSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 1 << 5. Any nonzero value keeps hasPendingBindings true until executeBindings
            // zeroes it.
            this.mDirtyFlags = 32L;
        }
        // Every section is marked dirty before the single requestRebind, so the scheduled pass
        // also has work to run in each section.
        tiresSection.invalidateAll();
        ABHSection.invalidateAll();
        electricalSection.invalidateAll();
        trailerBodySection.invalidateAll();
        otherSection.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn runs each section's pending bindings now, in the same order as
        // invalidateAll. This binding has no views of its own to update.
        ViewDataBinding.executeBindingsOn(tiresSection);
        ViewDataBinding.executeBindingsOn(ABHSection);
        ViewDataBinding.executeBindingsOn(electricalSection);
        ViewDataBinding.executeBindingsOn(trailerBodySection);
        ViewDataBinding.executeBindingsOn(otherSection);
    }
}
