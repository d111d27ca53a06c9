/*
 * Connects the load create/edit screen to the fields of LoadsCreateEditBinding. The static table
 * gives thirty-four ids slots 1 to 34, ViewDataBinding.mapBindings walks the inflated tree into a
 * thirty-five-slot array with the root ConstraintLayout at slot 0, and the private constructor
 * casts all slots and passes them in the superclass's parameter order. Most inputs are a
 * TextInputLayout paired with an edit or dropdown inside it; the driver, truck and trailer
 * dropdowns sit in an assignment container, and a save button ends the screen. Binding execution
 * writes nothing to the views and only clears the lock-guarded mDirtyFlags that invalidateAll sets
 * to 1.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LoadDetailsBinding2 extends LoadsCreateEditBinding  {

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Null, so mapBindings resolves no included layouts for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots run from header 1 to save button 34, and each input layout takes the slot just
        // before its field, for example price 6 and 7, weight 16 and 17. Because the array has 35
        // slots, a new view needs slot 35, and the size passed to mapBindings must be raised to
        // 36.
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.header, 1);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.scroll_view, 2);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.content, 3);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.location_holder, 4);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.load_info_label, 5);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.price_input, 6);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.price_edit, 7);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.customer_input, 8);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.customer_edit, 9);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.equipment_label, 10);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.equipment_input, 11);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.order_number_input, 12);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.order_number_edit, 13);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.po_number_input, 14);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.po_number_edit, 15);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.weight_input, 16);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.weight_edit, 17);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.commodity_input, 18);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.commodity_dropdown, 19);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.packing_type_input, 20);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.packing_type_edit, 21);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.quantity_input, 22);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.quantity_edit, 23);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.assignment_container, 24);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.separator_0, 25);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.driver_input, 26);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.driver_dropdown, 27);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.truck_input, 28);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.truck_dropdown, 29);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_input, 30);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_dropdown, 31);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.button_container_divider, 32);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.button_container, 33);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.save_load_button, 34);
    }

    public LoadDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size must be at least the largest slot plus one: 34 + 1 = 35 here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private LoadDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass signature, not slot order: assignment container 24,
        // button container 33 and divider 32 come first, and each input's edit field precedes its
        // layout, as with customer 9 then 8. The four dropdowns (commodity 19, driver 27, truck
        // 29, trailer 31) are cast to AppCompatAutoCompleteTextView and throw ClassCastException
        // if the layout uses a different widget.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[32]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            );
        // The root must be a ConstraintLayout for this cast to succeed. Its plain tag is then
        // cleared, and setRootTag attaches this binding to the root view.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
