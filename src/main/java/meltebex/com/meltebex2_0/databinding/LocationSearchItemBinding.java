/*
 * Exposes the icon and two text views of the item_xt_location_search_dropdown layout as public
 * final fields and inflates that layout as this type. The constructor only hands the root and
 * field count to ViewDataBinding and stores the three views.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

public abstract class LocationSearchItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView itemIcon;
    public final android.widget.TextView textLabel;
    public final android.widget.TextView textMain;
    protected LocationSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView itemIcon
        , android.widget.TextView textLabel
        , android.widget.TextView textMain
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemIcon = itemIcon;
        this.textLabel = textLabel;
        this.textMain = textMain;
    }
    public static LocationSearchItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the given component for inflateInternal and casts its result, which throws
     * ClassCastException if the location search layout belongs to another binding class.
     */
    @Deprecated
    public static LocationSearchItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LocationSearchItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, meltebex.com.meltebex2_0.R.layout.item_xt_location_search_dropdown, root, attachToRoot, bindingComponent);
    }
}
