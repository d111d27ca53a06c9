/*
 * Abstract binding that holds the two views of the endless list's last row, a progress bar and a
 * text, in public final fields set once by a subclass constructor. Both inflate methods end in
 * inflateInternal with item_xt_infinite_search, the short one adding the default binding
 * component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of item_xt_infinite_search, the last row of an endless list: a progress bar
 * while more items load, and a text.
 */
public abstract class ItemXtInfiniteSearchBinding extends ViewDataBinding {
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView text;

    /**
     * Takes the progress bar before the text; callers must pass views in this parameter order.
     */
    protected ItemXtInfiniteSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.text = text;
    }

    public static ItemXtInfiniteSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component on to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemXtInfiniteSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_infinite_search, root, attachToRoot, component);
    }
}
