/*
 * Concrete binding for the landscape large variant of the load-search results layout, built on
 * LoadSearchResultsBindingBase. Its root ConstraintLayout sits in slot 0 and eight ids fill slots
 * 1 to 8. The constructor casts each slot to the view type the base expects and passes them in the
 * base's parameter order, not in slot order. With no variables, executeBindings only resets
 * mDirtyFlags, and hasPendingBindings reports true only while those flags are non-zero.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentLoadsSearchSheetSearchResultsLargeLandBinding extends LoadSearchResultsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the indexes the private constructor reads; changing one
        // here without the matching cast there would hand the base the wrong view or make the cast
        // fail.
        sViewsWithIds.put(R.id.results_container, 1);
        sViewsWithIds.put(R.id.sort_button, 2);
        sViewsWithIds.put(R.id.results_count_text, 3);
        sViewsWithIds.put(R.id.bottom_sheet_recycler, 4);
        sViewsWithIds.put(R.id.no_loads_container, 5);
        sViewsWithIds.put(R.id.no_loads_message, 6);
        sViewsWithIds.put(R.id.edit_filters, 7);
        sViewsWithIds.put(R.id.remove_filters, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Every bit starts set, so hasPendingBindings() returns true before the first invalidateAll() call.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoadsSearchSheetSearchResultsLargeLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the array size: the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoadsSearchSheetSearchResultsLargeLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared to null once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets one dirty bit before scheduling a rebind, and that rebind only clears the bit
            // again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
