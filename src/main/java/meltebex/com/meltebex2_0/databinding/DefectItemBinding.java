/*
 * Binds a LinearLayout row with a checkbox, a details container, a switch and a text input layout
 * with its edit text, and passes those views to TrailerInspectionDefectBinding. mapBindings fills
 * a 6-slot array: slot 0 is the root LinearLayout, kept privately in mboundView0, and slots 1 to 5
 * come from sViewsWithIds. There are no binding variables, so the dirty flags only mark whether a
 * rebind is pending.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DefectItemBinding extends TrailerInspectionDefectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.defect_checkbox, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.defect_details_container, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.defect_driveability_toggle, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.defect_notes_input, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.defect_notes_edit, 5);
    }
    /**
     * All bits set at first, so hasPendingBindings is true from construction; invalidateAll keeps
     * it nonzero until executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;

    public DefectItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DefectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edit text (slot 5) is passed before its TextInputLayout (slot 4) to match the
        // superclass parameter order; swapping them would fail the casts at runtime.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // The root is not among the superclass views, so this class holds it itself in order to
        // clear its mapping tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // No variables to bind, so a pass only zeroes the flags under the same lock that
                // hasPendingBindings and invalidateAll use.
                this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
