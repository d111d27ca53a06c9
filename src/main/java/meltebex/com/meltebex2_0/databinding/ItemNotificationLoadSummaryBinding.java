/*
 * Holds the ten views of a load-summary layout as public final fields set once in the constructor.
 * These are the pickup and delivery icons, addresses and dates, a distance text, a divider, a
 * barrier and the container. The class binds nothing itself. ItemNotificationBinding receives an
 * instance of it as its included summary at slot 1.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A complete binding class for the View associated with the layout/item_notification_load_summary.xml file.
 */
public abstract class ItemNotificationLoadSummaryBinding extends ViewDataBinding {

    public final Barrier barrierLeft;
    public final TextView deliveryAddress;
    public final TextView deliveryDate;
    public final ImageView deliveryIcon;
    public final TextView distanceText;
    public final View iconDivider;
    public final ConstraintLayout loadItemLayout;
    public final TextView pickupAddress;
    public final TextView pickupDate;
    public final ImageView pickupIcon;

    /**
     * The constructor only stores each argument in the matching field, so callers must pass views
     * in this parameter order. The five TextView arguments share a type, so swapping any of them
     * would compile without error.
     */
    protected ItemNotificationLoadSummaryBinding(Object componentBinding, View rootView, int indexOfConstraint, Barrier barrierLeft, TextView deliveryAddress, TextView deliveryDate, ImageView deliveryIcon, TextView distanceText, View iconDivider, ConstraintLayout loadItemLayout, TextView pickupAddress, TextView pickupDate, ImageView pickupIcon) {
        super(componentBinding, rootView, indexOfConstraint);
        this.barrierLeft = barrierLeft;
        this.deliveryAddress = deliveryAddress;
        this.deliveryDate = deliveryDate;
        this.deliveryIcon = deliveryIcon;
        this.distanceText = distanceText;
        this.iconDivider = iconDivider;
        this.loadItemLayout = loadItemLayout;
        this.pickupAddress = pickupAddress;
        this.pickupDate = pickupDate;
        this.pickupIcon = pickupIcon;
    }
}
