/*
 * Abstract binding that holds the five views of one bid history entry in public final fields. A
 * subclass constructor fills these once with already cast views, and this class adds no behavior.
 * Both inflate methods go through inflateInternal with item_bid_history_details, the short
 * overload passing the default binding component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of item_bid_history_details, one entry of a bid history: date, price, the
 * action label, optional notes and the line (indicator) to the next entry.
 */
public abstract class ItemBidHistoryDetailsBinding extends ViewDataBinding {
    public final android.widget.TextView action;
    public final android.widget.TextView date;
    /**
     * A plain View with no type-specific methods, unlike the four TextViews.
     */
    public final android.view.View indicator;
    public final android.widget.TextView notes;
    public final android.widget.TextView price;

    protected ItemBidHistoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView action
        , android.widget.TextView date
        , android.view.View indicator
        , android.widget.TextView notes
        , android.widget.TextView price
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.date = date;
        this.indicator = indicator;
        this.notes = notes;
        this.price = price;
    }

    public static ItemBidHistoryDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBidHistoryDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The concrete binding inflateInternal returns for this layout is given back as this
        // abstract type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_bid_history_details, root, attachToRoot, component);
    }
}
