/*
 * Gives code typed access to the three text views of the saved lane row layout. A generated
 * subclass finds the views and hands them to the protected constructor. Callers normally get an
 * instance through inflate, which inflates the layout and returns the binding for it.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of item_xt_saved_lane, a saved lane row: origin, destination and the number of
 * matching loads.
 */
public abstract class ItemXtSavedLaneBinding extends ViewDataBinding {
    public final android.widget.TextView destination;
    public final android.widget.TextView matches;
    public final android.widget.TextView origin;

    protected ItemXtSavedLaneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView destination
        , android.widget.TextView matches
        , android.widget.TextView origin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.destination = destination;
        this.matches = matches;
        this.origin = origin;
    }

    public static ItemXtSavedLaneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes on the component registered with DataBindingUtil.setDefaultComponent, if any.
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemXtSavedLaneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_saved_lane, root, attachToRoot, component);
    }
}
