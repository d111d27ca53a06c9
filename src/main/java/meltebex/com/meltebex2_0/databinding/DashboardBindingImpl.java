/*
 * Connects the inflated dashboard layout to its generated base binding. The public constructor has
 * mapBindings walk the view tree into a 14-slot array, with slot 0 for the root LinearLayout and
 * slots 1 to 13 for the views whose ids are listed in sViewsWithIds. The private constructor casts
 * each slot and hands the views to the base class in index order. After that, invalidateAll sets
 * the dirty bit and asks for a rebind, hasPendingBindings reports that bit, and executeBindings
 * clears it, each under the object's lock.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds fragment_loads_search_sheet_welcome_back. There are no variables, so executeBindings only
 * clears the dirty flag.
 */
public class DashboardBindingImpl extends LoadsSearchSheetBinding {

    /**
     * Null because no included layouts are resolved by mapBindings for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; every slot must fit inside the size
        // passed to mapBindings (14) and match the cast at the same index in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lanes_container, 1);
        sViewsWithIds.put(R.id.lanes_create_button, 2);
        sViewsWithIds.put(R.id.lanes_empty_message, 3);
        sViewsWithIds.put(R.id.lanes_progress_bar, 4);
        sViewsWithIds.put(R.id.lanes_recycler, 5);
        sViewsWithIds.put(R.id.lanes_title, 6);
        sViewsWithIds.put(R.id.loads_near_you, 7);
        sViewsWithIds.put(R.id.loads_near_you_progress_bar, 8);
        sViewsWithIds.put(R.id.recents_container, 9);
        sViewsWithIds.put(R.id.recents_label, 10);
        sViewsWithIds.put(R.id.recents_recycler, 11);
        sViewsWithIds.put(R.id.welcome_back, 12);
        sViewsWithIds.put(R.id.welcome_back_container, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is one slot for the root plus the 13 ids above, so adding an id to sViewsWithIds
        // means raising this count as well.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable objects are tracked; each cast must
        // match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root that mapBindings read, and setRootTag then stores this
        // binding on the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
