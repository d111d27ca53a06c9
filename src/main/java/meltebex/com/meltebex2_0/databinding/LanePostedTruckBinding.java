/*
 * Exposes the seventeen views of the posted truck lane row as public final fields, so callers can
 * fill in addresses, dates and the load count without looking views up. The implementation
 * subclass collects the views and passes them to the protected constructor in its parameter order.
 * inflate creates the row from item_xt_lane_posted_truck and returns the binding for it.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of item_xt_lane_posted_truck, a saved lane row: pickup and delivery, dates, the
 * load count and a more menu. Its top view is itemLoadsFeedForegroundView.
 */
public abstract class LanePostedTruckBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout helper that positions views against the furthest edge of the views it
     * references; it draws nothing itself.
     */
    public final androidx.constraintlayout.widget.Barrier barrierRight;
    public final android.widget.TextView deliveryAddress;
    public final androidx.constraintlayout.widget.ConstraintLayout deliveryContainer;
    public final android.widget.TextView deliveryDate;
    public final android.widget.ImageView deliveryIcon;
    public final android.widget.TextView extraInfo;
    public final android.widget.TextView floatingLabel;
    /**
     * The implementation fills this from slot 0 of the mapped views and clears its tag there
     * before calling setRootTag.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout itemLoadsFeedForegroundView;
    public final android.widget.TextView loadCount;
    public final androidx.constraintlayout.widget.ConstraintLayout loadItemLayout;
    public final android.widget.ImageView moreMenu;
    /**
     * Held as a plain View, so only View methods such as setOnClickListener are available without
     * a cast.
     */
    public final android.view.View moreMenuClickableArea;
    public final android.widget.TextView pickupAddress;
    public final androidx.constraintlayout.widget.ConstraintLayout pickupContainer;
    public final android.widget.TextView pickupDate;
    public final android.widget.ImageView pickupIcon;
    public final android.view.View pickupIconDivider;

    /**
     * Arguments are positional, so the subclass must pass the views in exactly this order. If two
     * views of the same type were swapped there, the code would still compile and each view would
     * end up in the other's field.
     */
    protected LanePostedTruckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierRight
        , android.widget.TextView deliveryAddress
        , androidx.constraintlayout.widget.ConstraintLayout deliveryContainer
        , android.widget.TextView deliveryDate
        , android.widget.ImageView deliveryIcon
        , android.widget.TextView extraInfo
        , android.widget.TextView floatingLabel
        , androidx.constraintlayout.widget.ConstraintLayout itemLoadsFeedForegroundView
        , android.widget.TextView loadCount
        , androidx.constraintlayout.widget.ConstraintLayout loadItemLayout
        , android.widget.ImageView moreMenu
        , android.view.View moreMenuClickableArea
        , android.widget.TextView pickupAddress
        , androidx.constraintlayout.widget.ConstraintLayout pickupContainer
        , android.widget.TextView pickupDate
        , android.widget.ImageView pickupIcon
        , android.view.View pickupIconDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierRight = barrierRight;
        this.deliveryAddress = deliveryAddress;
        this.deliveryContainer = deliveryContainer;
        this.deliveryDate = deliveryDate;
        this.deliveryIcon = deliveryIcon;
        this.extraInfo = extraInfo;
        this.floatingLabel = floatingLabel;
        this.itemLoadsFeedForegroundView = itemLoadsFeedForegroundView;
        this.loadCount = loadCount;
        this.loadItemLayout = loadItemLayout;
        this.moreMenu = moreMenu;
        this.moreMenuClickableArea = moreMenuClickableArea;
        this.pickupAddress = pickupAddress;
        this.pickupContainer = pickupContainer;
        this.pickupDate = pickupDate;
        this.pickupIcon = pickupIcon;
        this.pickupIconDivider = pickupIconDivider;
    }

    public static LanePostedTruckBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil. attachToRoot true adds the
        // row to root; false only uses root for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanePostedTruckBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_lane_posted_truck, root, attachToRoot, component);
    }
}
