/*
 * Binds a scrolling customer-details layout with eighteen views found by ID and no included
 * layouts or variables. mapBindings fills a 19-slot array, with the root at 0 and the ID views at
 * 1–18. The private constructor passes those views to the superclass in that constructor's
 * parameter order, then clears the root tag and marks itself dirty. There is nothing to bind, so
 * executeBindings only clears the dirty flag and hasPendingBindings reports just that flag.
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

public class FragmentLoadsDetailsCustomerBinding extends LoadsDetailsCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    private long mDirtyFlags;

    static {
        // There are no included layouts, so mapBindings gets null here and resolves views by ID
        // only.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.back_button, 1);
        VIEWS_WITH_IDS.put(R.id.header, 2);
        VIEWS_WITH_IDS.put(R.id.location_icon, 3);
        VIEWS_WITH_IDS.put(R.id.address, 4);
        VIEWS_WITH_IDS.put(R.id.date, 5);
        VIEWS_WITH_IDS.put(R.id.divider, 6);
        VIEWS_WITH_IDS.put(R.id.contact_info_header, 7);
        VIEWS_WITH_IDS.put(R.id.contact_info_message, 8);
        VIEWS_WITH_IDS.put(R.id.contact_info_customer, 9);
        VIEWS_WITH_IDS.put(R.id.contact_info_call, 10);
        VIEWS_WITH_IDS.put(R.id.contact_info_barrier, 11);
        VIEWS_WITH_IDS.put(R.id.amenities_info_header, 12);
        VIEWS_WITH_IDS.put(R.id.facilities, 13);
        VIEWS_WITH_IDS.put(R.id.over_night, 14);
        VIEWS_WITH_IDS.put(R.id.drop_yard, 15);
        VIEWS_WITH_IDS.put(R.id.early_arrival, 16);
        VIEWS_WITH_IDS.put(R.id.notes_header, 17);
        VIEWS_WITH_IDS.put(R.id.notes, 18);
    }

    public FragmentLoadsDetailsCustomerBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // 19 is one past the highest slot, which is 18 for notes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentLoadsDetailsCustomerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 means there are no contained bindings. Views are passed in the superclass
        // constructor's parameter order, not by slot: address (slot 4) comes first and the back
        // button (slot 1) third. Adding a view means matching that signature, and adjacent
        // TextView arguments could be swapped without a compile error.
        super(component, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.Barrier) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (android.view.View) bindings[6]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (TextView) bindings[14]
        );
        this.mDirtyFlags = -1L;
        // The root ScrollView at slot 0 has no public field; it is kept here only so its tag can
        // be reset.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view so it can later be looked up from that
        // view.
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
            // 1 is the only dirty bit this binding uses; any nonzero value marks it pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since no view values come from data.
            this.mDirtyFlags = 0;
        }
    }
}
