/*
 * Holds the checkbox image and the text, enroll and not-available labels of the
 * item_xt_selectable_toggle_tracking_single_line layout, set once through the protected
 * constructor. The static inflate methods create instances through
 * ViewDataBinding.inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class SelectableToggleItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView checkbox;
    public final android.widget.TextView enrollText;
    public final android.widget.TextView notAvailableText;
    public final android.widget.TextView text;
    /**
     * The three TextView parameters follow one another, so a reordered call still compiles but
     * binds the wrong label.
     */
    protected SelectableToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView checkbox
        , android.widget.TextView enrollText
        , android.widget.TextView notAvailableText
        , android.widget.TextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.enrollText = enrollText;
        this.notAvailableText = notAvailableText;
        this.text = text;
    }
    public static SelectableToggleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectableToggleItemBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        // The binding built for this layout is cast to SelectableToggleItemBinding on return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_selectable_toggle_tracking_single_line, root, attachToRoot, bindingComponent);
    }
}
