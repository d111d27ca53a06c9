/*
 * Wraps the item_xt_expand_collapse layout and exposes only its title text; inflate passes the
 * default binding component to inflateWithComponent, which inflates the layout and casts the
 * resulting binding to this type.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class TitleTextBindingBase extends ViewDataBinding {
    public final android.widget.TextView title;

    protected TitleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    /**
     * attachToRoot only has an effect when root is non-null; with a null root the view is returned
     * unattached.
     */
    public static TitleTextBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleTextBindingBase inflateWithComponent(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (TitleTextBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_expand_collapse, root, attachToRoot, component);
    }

}
