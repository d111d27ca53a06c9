/*
 * Binds the general settings layout: a theme radio group with dark, light and system choices, a
 * beta section, and a location tracking section with its switch and messages. The layout has no
 * binding variables, so the constructor only maps the nineteen views that have ids into the base
 * class fields, and executeBindings merely clears the mDirtyFlags that invalidateAll set. The root
 * LinearLayout is kept in a private field rather than exposed.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds fragment_xt_settings_general. There are no variables, so executeBindings only clears the
 * dirty flag.
 */
public class SettingsBindingImpl extends GeneralSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Nineteen ids map to slots 1 through 19 in alphabetical order; slot 0 is the root.
        sViewsWithIds.put(R.id.dark_label, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.join_beta_label, 3);
        sViewsWithIds.put(R.id.join_beta_message, 4);
        sViewsWithIds.put(R.id.light_label, 5);
        sViewsWithIds.put(R.id.radio_dark, 6);
        sViewsWithIds.put(R.id.radio_dark_light_mode, 7);
        sViewsWithIds.put(R.id.radio_light, 8);
        sViewsWithIds.put(R.id.radio_system, 9);
        sViewsWithIds.put(R.id.system_label, 10);
        sViewsWithIds.put(R.id.system_message, 11);
        sViewsWithIds.put(R.id.theme_section_title, 12);
        sViewsWithIds.put(R.id.tracking_container, 13);
        sViewsWithIds.put(R.id.tracking_last_date, 14);
        sViewsWithIds.put(R.id.tracking_load_id, 15);
        sViewsWithIds.put(R.id.tracking_location_message, 16);
        sViewsWithIds.put(R.id.tracking_stop_automatically, 17);
        sViewsWithIds.put(R.id.tracking_switch, 18);
        sViewsWithIds.put(R.id.tracking_updated_message, 19);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the root plus nineteen views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch fails with
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the root; only this class keeps it, since the base constructor receives no
        // root argument.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings relied on; setRootTag then ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit; hasPendingBindings stays true until executeBindings clears
                // it.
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
        // There are no expressions to run, so clearing the flag is all a rebind does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
