/*
 * Binds the booked-journey details layout, whose root is an OverScrollNestedScrollView, to
 * BookedJourneyBinding. Seven views with ids get fixed slots, mapBindings fills an eight-entry
 * array, and the cast entries go to the base constructor. There are no included layouts and no
 * binding expressions, so the single dirty flag only records that a rebind was asked for.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentLoadsDetailsBookedJourneyBinding extends BookedJourneyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings receives null for this table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.route_container, 1);
        sViewsWithIds.put(R.id.tracking_container, 2);
        sViewsWithIds.put(R.id.tracking_switch, 3);
        sViewsWithIds.put(R.id.tracking_message, 4);
        sViewsWithIds.put(R.id.tracking_date, 5);
        sViewsWithIds.put(R.id.route_section_label, 6);
        sViewsWithIds.put(R.id.recycler, 7);
    }
    private long mDirtyFlags = -1L;

    public FragmentLoadsDetailsBookedJourneyBinding(DataBindingComponent bindingComponent, View root) {
        // 8 covers the root scroll view at slot 0 plus slots 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoadsDetailsBookedJourneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not the slot numbers. For
        // example, bindings[7], the RecyclerView, is the second view argument.
        super(bindingComponent, root, 0
            , (meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            );
        // Replaces the tag that mapBindings read on the scroll view with the literal string
        // "nested".
        this.nsv.setTag("nested");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; while it is non-zero, hasPendingBindings
                // returns true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
