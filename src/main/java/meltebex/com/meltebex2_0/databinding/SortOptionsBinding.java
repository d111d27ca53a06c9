/*
 * Binds the sort menu for load search results: a radio group of five sort radio buttons and a
 * title. The layout has no binding variables. The constructor maps the views into base class
 * fields, invalidateAll sets a single dirty bit, and executeBindings only clears it.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds layout_loads_search_results_sort_menu. There are no variables, so executeBindings only
 * clears the dirty flag.
 */
public class SortOptionsBinding extends SortDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 7 in alphabetical order; slot 0 is the root.
        sViewsWithIds.put(R.id.radio_closest, 1);
        sViewsWithIds.put(R.id.radio_distance_long, 2);
        sViewsWithIds.put(R.id.radio_distance_short, 3);
        sViewsWithIds.put(R.id.radio_price_high, 4);
        sViewsWithIds.put(R.id.radio_rpm, 5);
        sViewsWithIds.put(R.id.radio_sort_list, 6);
        sViewsWithIds.put(R.id.title, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SortOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SortOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root LinearLayout is kept here only and is not passed to the base class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used lets setRootTag tie this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit covers everything, since there are no variables.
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
            mDirtyFlags = 0;
        }
    }
}
