/*
 * Binds a load-summary list item with price, pickup, transit and delivery sections and two
 * floating labels. All of these are reached by view ID, with no includes or variables. mapBindings
 * fills a 23-slot array, with the root at 0 and the ID views at 1–22. The private constructor
 * passes the views to the superclass in its parameter order, then clears the root tag and marks
 * the binding dirty. With nothing to bind, executeBindings only resets the flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class ItemXtLoadSummarySameHeightBinding extends XtLoadSummarySameHeightItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // load_item_layout is a separate ConstraintLayout at slot 1, distinct from the root at
        // slot 0, and both are passed on.
        VIEWS_WITH_IDS.put(R.id.load_item_layout, 1);
        VIEWS_WITH_IDS.put(R.id.price, 2);
        VIEWS_WITH_IDS.put(R.id.rpm, 3);
        VIEWS_WITH_IDS.put(R.id.original_price_w_label, 4);
        VIEWS_WITH_IDS.put(R.id.extra_info, 5);
        VIEWS_WITH_IDS.put(R.id.barrier_right, 6);
        VIEWS_WITH_IDS.put(R.id.pickup_container, 7);
        VIEWS_WITH_IDS.put(R.id.pickup_icon, 8);
        VIEWS_WITH_IDS.put(R.id.pickup_icon_divider, 9);
        VIEWS_WITH_IDS.put(R.id.pickup_address, 10);
        VIEWS_WITH_IDS.put(R.id.pickup_date, 11);
        VIEWS_WITH_IDS.put(R.id.transit_container, 12);
        VIEWS_WITH_IDS.put(R.id.transit_divider_top, 13);
        VIEWS_WITH_IDS.put(R.id.transit_image, 14);
        VIEWS_WITH_IDS.put(R.id.transit_label, 15);
        VIEWS_WITH_IDS.put(R.id.transit_divider_bottom, 16);
        VIEWS_WITH_IDS.put(R.id.delivery_container, 17);
        VIEWS_WITH_IDS.put(R.id.delivery_icon, 18);
        VIEWS_WITH_IDS.put(R.id.delivery_address, 19);
        VIEWS_WITH_IDS.put(R.id.delivery_date, 20);
        VIEWS_WITH_IDS.put(R.id.floating_label, 21);
        VIEWS_WITH_IDS.put(R.id.floating_status_label, 22);
    }

    public ItemXtLoadSummarySameHeightBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // 23 is one past the highest slot, which is 22 for floating_status_label.
        this(component, root, ViewDataBinding.mapBindings(component, root, 23, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemXtLoadSummarySameHeightBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 means there are no contained bindings. Argument order is the superclass's, not
        // slot order: the barrier at slot 6 comes first and the root at slot 0 ninth. Several
        // neighbouring TextView or ConstraintLayout arguments could be swapped without a compile
        // error.
        super(component, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[6]
                , (TextView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (TextView) bindings[20]
                , (android.widget.ImageView) bindings[18]
                , (TextView) bindings[5]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (TextView) bindings[11]
                , (android.widget.ImageView) bindings[8]
                , (android.view.View) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (TextView) bindings[15]
        );
        this.mDirtyFlags = -1L;
        // No private root field exists here; the root's tag is cleared through the inherited
        // itemLoadsFeedForegroundView field.
        this.itemLoadsFeedForegroundView.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the single dirty bit; any nonzero value keeps hasPendingBindings true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag completes the rebind, since no view values come from data.
            this.mDirtyFlags = 0;
        }
    }
}
