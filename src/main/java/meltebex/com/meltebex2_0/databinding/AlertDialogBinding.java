/*
 * Abstract base binding for dialog_xt_image that exposes its five views (title, image, message and
 * two buttons) as public final fields for callers to fill in. A generated subclass locates the
 * views and passes them to the constructor. Both inflate methods go through
 * ViewDataBinding.inflateInternal with the layout id, and the shorter one supplies
 * DataBindingUtil's default component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of dialog_xt_image: a dialog with a title, an image, a message and two buttons.
 */
public abstract class AlertDialogBinding extends ViewDataBinding {
    public final android.widget.TextView confirmButton;
    public final android.widget.TextView dismissButton;
    public final android.widget.ImageView image;
    public final android.widget.TextView message;
    public final android.widget.TextView title;

    protected AlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView confirmButton
        , android.widget.TextView dismissButton
        , android.widget.ImageView image
        , android.widget.TextView message
        , android.widget.TextView title
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
        this.image = image;
        this.message = message;
        this.title = title;
    }

    public static AlertDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view is not added to root, though root may still supply
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlertDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_xt_image, root, attachToRoot, component);
    }
}
