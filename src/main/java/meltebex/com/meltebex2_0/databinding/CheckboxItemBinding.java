/*
 * Abstract binding for the item_xt_checkbox layout that holds its single checkbox view and
 * inflates that layout into a CheckboxItemBinding, with the three-argument inflate delegating to
 * the four-argument one.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

public abstract class CheckboxItemBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatCheckBox checkbox;
    protected CheckboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox checkbox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
    }
    public static CheckboxItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.item_xt_checkbox through ViewDataBinding.inflateInternal, adding it to
     * root only when attachToRoot is true, and casts the result; the cast throws
     * ClassCastException if that layout maps to another binding class.
     */
    @Deprecated
    public static CheckboxItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CheckboxItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, meltebex.com.meltebex2_0.R.layout.item_xt_checkbox, root, attachToRoot, bindingComponent);
    }
}
