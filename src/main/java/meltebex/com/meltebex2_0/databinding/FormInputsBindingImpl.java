/*
 * Binds a scrolling form of Material text inputs with no data expressions. mapBindings fills 16
 * slots from the inflated tree using the id table. The constructor keeps slot 0 as the root
 * NestedScrollView and passes slots 1 to 15 to FormInputsBinding, each cast to TextInputLayout,
 * TextInputEditText or AppCompatAutoCompleteTextView. invalidateAll in the constructor marks the
 * binding dirty, and executeBindings clears that flag without touching any view.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FormInputsBindingImpl extends FormInputsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Several ids come in input/edit pairs on consecutive slots, for example date_input at 8
        // with date_edit at 9, and time_input at 14 with time_edit at 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.disabled_input, 1);
        sViewsWithIds.put(R.id.errorInput, 2);
        sViewsWithIds.put(R.id.multiline_edit_1, 3);
        sViewsWithIds.put(R.id.multiline_edit_2, 4);
        sViewsWithIds.put(R.id.multiline_edit_3, 5);
        sViewsWithIds.put(R.id.dropdown_edit, 6);
        sViewsWithIds.put(R.id.autocomplete_edit, 7);
        sViewsWithIds.put(R.id.date_input, 8);
        sViewsWithIds.put(R.id.date_edit, 9);
        sViewsWithIds.put(R.id.date_and_time_input, 10);
        sViewsWithIds.put(R.id.date_and_time_edit, 11);
        sViewsWithIds.put(R.id.date_range_input, 12);
        sViewsWithIds.put(R.id.date_range_edit, 13);
        sViewsWithIds.put(R.id.time_input, 14);
        sViewsWithIds.put(R.id.time_edit, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FormInputsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot, 15. A new id mapped to slot 16 would need this
        // count raised along with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FormInputsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so slots appear out of sequence:
        // autocomplete_edit (slot 7) comes first and time_input (slot 14) comes last. A cast
        // throws ClassCastException if the layout changes a view's type; for example, slot 9 must
        // be an AppCompatAutoCompleteTextView and slot 10 a TextInputLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            );
        // Slot 0 is the root scroll view, held in a private field, and its view tag is cleared
        // after mapping.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 1 under the same lock that
                // executeBindings uses, then asks for a rebind.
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
        // Only resets the flag. There is nothing to write to the views, and hasPendingBindings
        // reports false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
