/*
 * Turns the inflated load summary row into typed view fields once, at construction. mapBindings
 * walks the view tree and fills a 23-slot array, with each listed view at the slot given in
 * sViewsWithIds and the root in slot 0. The private constructor casts each slot and hands it to
 * the superclass. After that, mDirtyFlags is the only state: invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds item_load_summary. There are no variables, so executeBindings only clears the dirty flag.
 */
public class LoadItemBindingImpl extends LoadItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; the constructor reads the same
        // numbers, so R.id.price at 21 becomes the TextView cast from bindings[21].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_left, 1);
        sViewsWithIds.put(R.id.barrier_right, 2);
        sViewsWithIds.put(R.id.bottom_barrier, 3);
        sViewsWithIds.put(R.id.bottom_divider, 4);
        sViewsWithIds.put(R.id.delivery_address, 5);
        sViewsWithIds.put(R.id.delivery_date, 6);
        sViewsWithIds.put(R.id.delivery_icon, 7);
        sViewsWithIds.put(R.id.distance_text, 8);
        sViewsWithIds.put(R.id.extra_info_container, 9);
        sViewsWithIds.put(R.id.extra_info_one, 10);
        sViewsWithIds.put(R.id.extra_info_two, 11);
        sViewsWithIds.put(R.id.floating_label, 12);
        sViewsWithIds.put(R.id.icon_divider, 13);
        sViewsWithIds.put(R.id.item_loads_feed_foreground_view, 14);
        sViewsWithIds.put(R.id.load_matches, 15);
        sViewsWithIds.put(R.id.more_menu, 16);
        sViewsWithIds.put(R.id.original_price_w_label, 17);
        sViewsWithIds.put(R.id.pickup_address, 18);
        sViewsWithIds.put(R.id.pickup_date, 19);
        sViewsWithIds.put(R.id.pickup_icon, 20);
        sViewsWithIds.put(R.id.price, 21);
        sViewsWithIds.put(R.id.status, 22);
    }
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 23 covers slot 0 for the root plus slots 1 to 22 from sViewsWithIds; a
        // slot above 22 would not fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LoadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Arguments follow the superclass parameter order,
        // not slot order, which is why bindings[14] comes before bindings[0]. Each cast throws
        // ClassCastException if the layout has a different view type at that id.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 is the root itself, exposed as loadItemLayout, so its plain tag is cleared here;
        // setRootTag then attaches this binding to the root.
        this.loadItemLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first scheduled pass runs executeBindings once.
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
            // With nothing to bind, clearing the flag is all that happens, and hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
