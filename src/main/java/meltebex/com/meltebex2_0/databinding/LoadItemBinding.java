/*
 * Declares the view references for a load list item: pickup and delivery addresses, dates and
 * icons, price and original price, status, distance, extra info texts, the more menu, barriers and
 * dividers. It has no inflate method of its own, so instances come from a subclass that calls the
 * protected constructor with views already located in the item layout. The fields are public and
 * final, letting callers set text and visibility directly on each view.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoadItemBinding extends ViewDataBinding {
  /**
   * Barriers are ConstraintLayout helpers that position views against the furthest edge of a
   * referenced group; they are held here like any other view.
   */
  public final Barrier barrierLeft;

  public final Barrier barrierRight;

  public final Barrier bottomBarrier;

  public final View bottomDivider;

  public final TextView deliveryAddress;

  public final TextView deliveryDate;

  public final ImageView deliveryIcon;

  public final TextView distanceText;

  public final LinearLayout extraInfoContainer;

  public final TextView extraInfoOne;

  public final TextView extraInfoTwo;

  public final TextView floatingLabel;

  public final View iconDivider;

  /**
   * Two ConstraintLayout references are kept, itemLoadsFeedForegroundView and loadItemLayout, and
   * each is assigned from its own constructor argument.
   */
  public final ConstraintLayout itemLoadsFeedForegroundView;

  public final ConstraintLayout loadItemLayout;

  public final TextView loadMatches;

  public final TextView moreMenu;

  public final TextView originalPriceWLabel;

  public final TextView pickupAddress;

  public final TextView pickupDate;

  public final ImageView pickupIcon;

  public final TextView price;

  public final TextView status;

  protected LoadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierLeft, Barrier barrierRight, Barrier bottomBarrier, View bottomDivider,
      TextView deliveryAddress, TextView deliveryDate, ImageView deliveryIcon,
      TextView distanceText, LinearLayout extraInfoContainer, TextView extraInfoOne,
      TextView extraInfoTwo, TextView floatingLabel, View iconDivider,
      ConstraintLayout itemLoadsFeedForegroundView, ConstraintLayout loadItemLayout,
      TextView loadMatches, TextView moreMenu, TextView originalPriceWLabel,
      TextView pickupAddress, TextView pickupDate, ImageView pickupIcon, TextView price,
      TextView status) {
    // Nothing runs here besides the super call and the field assignments, so no view is changed
    // during construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.bottomBarrier = bottomBarrier;
    this.bottomDivider = bottomDivider;
    this.deliveryAddress = deliveryAddress;
    this.deliveryDate = deliveryDate;
    this.deliveryIcon = deliveryIcon;
    this.distanceText = distanceText;
    this.extraInfoContainer = extraInfoContainer;
    this.extraInfoOne = extraInfoOne;
    this.extraInfoTwo = extraInfoTwo;
    this.floatingLabel = floatingLabel;
    this.iconDivider = iconDivider;
    this.itemLoadsFeedForegroundView = itemLoadsFeedForegroundView;
    this.loadItemLayout = loadItemLayout;
    this.loadMatches = loadMatches;
    this.moreMenu = moreMenu;
    this.originalPriceWLabel = originalPriceWLabel;
    this.pickupAddress = pickupAddress;
    this.pickupDate = pickupDate;
    this.pickupIcon = pickupIcon;
    this.price = price;
    this.status = status;
  }
}
