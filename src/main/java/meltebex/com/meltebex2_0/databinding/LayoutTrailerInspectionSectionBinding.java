/*
 * Binds one trailer-inspection section, all found by ID under a LinearLayout root. The views are a
 * title, a description, two toggle buttons, a notes input layout with its edit text, and a defects
 * list. mapBindings fills an eight-slot array (root 0, ID views 1–7) that the private constructor
 * passes to the superclass. FragmentXtTrailerInspectionChecklistBinding uses that superclass type
 * for each of its five sections. No values are bound, so the dirty flag is the only state.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class LayoutTrailerInspectionSectionBinding extends InspectionSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // The ID views take slots 1–7, and with the root at 0 the array size is 8.
        VIEWS_WITH_IDS.put(R.id.title, 1);
        VIEWS_WITH_IDS.put(R.id.description, 2);
        VIEWS_WITH_IDS.put(R.id.has_defects_btn, 3);
        VIEWS_WITH_IDS.put(R.id.good_condition_btn, 4);
        VIEWS_WITH_IDS.put(R.id.notes_input, 5);
        VIEWS_WITH_IDS.put(R.id.defect_notes_edit, 6);
        VIEWS_WITH_IDS.put(R.id.defects_recycler, 7);
    }

    public LayoutTrailerInspectionSectionBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private LayoutTrailerInspectionSectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the superclass signature: the edit text at slot 6 comes first and the
        // title at slot 1 last. The two toggles, slots 4 and 3, share a type, so swapping them
        // would still compile.
        super(component, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (TextView) bindings[2]
                , (ToggleButton) bindings[4]
                , (ToggleButton) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // The root is held privately as rootLayout because the superclass does not expose it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view values come from data.
            this.mDirtyFlags = 0;
        }
    }
}
