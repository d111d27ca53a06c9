/*
 * Gives the large-screen search-results layout its typed view fields, using the same slot numbers
 * as the default variant so both fill LoadSearchResultsBindingBase identically. The constructor
 * maps the view tree into 9 slots, casts slots 1 to 8 into the base class and keeps slot 0, the
 * root, privately. invalidateAll, hasPendingBindings and executeBindings share one dirty flag
 * under the lock on this.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds the layout-large variant of fragment_loads_search_sheet_search_results, which has the same
 * views as the default one.
 */
public class LoadsResultsBindingImpl extends LoadSearchResultsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These must stay in step with LoadSearchResultsBinding's table; if the two differ, code
        // using the base fields would behave differently on large screens.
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoadsResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoadsResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in base-constructor order; a view type in this layout variant that differs
        // from the default one fails here with ClassCastException.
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
        // Clearing the root's plain tag comes before setRootTag, which attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass instead of running it inline.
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
            mDirtyFlags = 0;
        }
    }
}
