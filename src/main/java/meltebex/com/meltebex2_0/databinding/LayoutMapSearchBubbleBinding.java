package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of layout_map_search_bubble, the price bubble drawn on the map: the price, the
 * number of loads and the caret (carrot) under the bubble.
 */
public abstract class LayoutMapSearchBubbleBinding extends ViewDataBinding {
    public final android.widget.ImageView carrot;
    public final android.widget.TextView numberOfLoadsTextView;
    public final android.widget.TextView priceTextView;

    protected LayoutMapSearchBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView carrot
        , android.widget.TextView numberOfLoadsTextView
        , android.widget.TextView priceTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carrot = carrot;
        this.numberOfLoadsTextView = numberOfLoadsTextView;
        this.priceTextView = priceTextView;
    }

    /**
     * This binding has no parent or attachToRoot parameter, so the bubble is always inflated
     * detached.
     */
    public static LayoutMapSearchBubbleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent, LayoutInflater cannot build layout params for the top LinearLayout. Its
     * layout width and height are dropped until the caller sets its own.
     */
    @Deprecated
    public static LayoutMapSearchBubbleBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // No parent: the caller places the returned root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_map_search_bubble, null, false, component);
    }
}
