/*
 * Exposes the check mark image, priority label and text of a single-line selectable row layout as
 * public final fields. The static inflate methods inflate that layout through the data binding
 * library, which hands the views to the protected constructor.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of item_xt_selectable_toggle_single_line: a selectable row with its text, a
 * priority label and a check mark.
 */
public abstract class SelectableToggleBinding extends ViewDataBinding {
    public final android.widget.ImageView checkbox;
    public final android.widget.TextView priority;
    public final android.widget.TextView text;

    /**
     * Views arrive in alphabetical order of field name; a swapped argument would wire the wrong
     * view into a field.
     */
    protected SelectableToggleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView checkbox
        , android.widget.TextView priority
        , android.widget.TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.priority = priority;
        this.text = text;
    }

    public static SelectableToggleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectableToggleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_selectable_toggle_single_line, root, attachToRoot, component);
    }
}
