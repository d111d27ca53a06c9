/*
 * Holds the picture ImageView and title TextView of the item_xt_trailer_pictures layout and
 * inflates that layout into this type, with the three-argument inflate deferring to the
 * four-argument one.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

public abstract class TrailerPictureItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView pictureView;
    public final android.widget.TextView title;
    protected TrailerPictureItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView pictureView
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pictureView = pictureView;
        this.title = title;
    }
    public static TrailerPictureItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the component and R.layout.item_xt_trailer_pictures to inflateInternal. When
     * attachToRoot is true the view is also added to root, and the cast fails if the layout binds
     * to another class.
     */
    @Deprecated
    public static TrailerPictureItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TrailerPictureItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, meltebex.com.meltebex2_0.R.layout.item_xt_trailer_pictures, root, attachToRoot, bindingComponent);
    }
}
