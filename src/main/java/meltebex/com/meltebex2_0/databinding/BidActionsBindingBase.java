/*
 * Gives typed access to the views of the layout_loads_details_bookable_more_menu layout: five
 * action rows for cancel bid, contact broker, create lane, decline offer and hold bid, each a
 * ConstraintLayout with its own icon and text, plus a title. Callers get an instance from inflate,
 * which creates the layout detached from any parent. The constructor stores each view once in a
 * final field, so the views a binding exposes never change after construction.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class BidActionsBindingBase extends ViewDataBinding {
    /**
     * Each action comes as a container, icon and label triple; adding an action means adding the
     * field, the constructor parameter and the assignment together and in the same position, since
     * subclasses pass views by position.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout cancelBidButton;
    public final android.widget.ImageView cancelBidIcon;
    public final android.widget.TextView cancelBidText;
    public final androidx.constraintlayout.widget.ConstraintLayout contactBrokerButton;
    public final android.widget.ImageView contactBrokerIcon;
    public final android.widget.TextView contactBrokerText;
    public final androidx.constraintlayout.widget.ConstraintLayout createLaneButton;
    public final android.widget.ImageView createLaneIcon;
    public final android.widget.TextView createLaneText;
    public final androidx.constraintlayout.widget.ConstraintLayout declineOfferButton;
    public final android.widget.ImageView declineOfferIcon;
    public final android.widget.TextView declineOfferText;
    public final androidx.constraintlayout.widget.ConstraintLayout holdBidButton;
    public final android.widget.ImageView holdBidIcon;
    public final android.widget.TextView holdBidText;
    public final android.widget.TextView moreActionTitle;

    /**
     * Subclasses pass the views by position, so two arguments of the same type swapped by mistake
     * would still compile and silently wire the wrong view.
     */
    protected BidActionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cancelBidButton
        , android.widget.ImageView cancelBidIcon
        , android.widget.TextView cancelBidText
        , androidx.constraintlayout.widget.ConstraintLayout contactBrokerButton
        , android.widget.ImageView contactBrokerIcon
        , android.widget.TextView contactBrokerText
        , androidx.constraintlayout.widget.ConstraintLayout createLaneButton
        , android.widget.ImageView createLaneIcon
        , android.widget.TextView createLaneText
        , androidx.constraintlayout.widget.ConstraintLayout declineOfferButton
        , android.widget.ImageView declineOfferIcon
        , android.widget.TextView declineOfferText
        , androidx.constraintlayout.widget.ConstraintLayout holdBidButton
        , android.widget.ImageView holdBidIcon
        , android.widget.TextView holdBidText
        , android.widget.TextView moreActionTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBidButton = cancelBidButton;
        this.cancelBidIcon = cancelBidIcon;
        this.cancelBidText = cancelBidText;
        this.contactBrokerButton = contactBrokerButton;
        this.contactBrokerIcon = contactBrokerIcon;
        this.contactBrokerText = contactBrokerText;
        this.createLaneButton = createLaneButton;
        this.createLaneIcon = createLaneIcon;
        this.createLaneText = createLaneText;
        this.declineOfferButton = declineOfferButton;
        this.declineOfferIcon = declineOfferIcon;
        this.declineOfferText = declineOfferText;
        this.holdBidButton = holdBidButton;
        this.holdBidIcon = holdBidIcon;
        this.holdBidText = holdBidText;
        this.moreActionTitle = moreActionTitle;
    }

    /**
     * Inflates without a parent: the call passes a null root and false for attachToRoot, so the
     * returned root view carries no parent-derived layout parameters until the caller adds it to a
     * container.
     */
    public static BidActionsBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BidActionsBindingBase inflate(android.view.LayoutInflater inflater, Object component) {
        return (BidActionsBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.layout_loads_details_bookable_more_menu, null, false, component);
    }

}
