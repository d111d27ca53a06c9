/*
 * Binds a load summary list item: pickup and delivery blocks, each with an address, date and icon,
 * a transit block between them, price and rpm texts, and two floating labels. The static `inflate`
 * methods inflate `item_xt_load_summary_same_height`, and the concrete subclass passes every view
 * to the constructor once. Adapters then set content through the public final fields without id
 * lookups.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class XtLoadSummarySameHeightItemBinding extends ViewDataBinding {
  /**
   * A constraint helper that forms one edge from the views it references, so content to its side
   * does not overlap the widest of them.
   */
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final TextView deliveryAddress;

  /**
   * Groups the delivery address, date and icon so they can be shown, hidden or positioned
   * together, as `pickupContainer` does for pickup.
   */
  @NonNull
  public final ConstraintLayout deliveryContainer;

  @NonNull
  public final TextView deliveryDate;

  @NonNull
  public final ImageView deliveryIcon;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final TextView floatingLabel;

  @NonNull
  public final TextView floatingStatusLabel;

  /**
   * A separate foreground layer inside the item, kept apart from `loadItemLayout` so the two can
   * be moved or styled on their own.
   */
  @NonNull
  public final ConstraintLayout itemLoadsFeedForegroundView;

  @NonNull
  public final ConstraintLayout loadItemLayout;

  @NonNull
  public final TextView originalPriceWLabel;

  @NonNull
  public final TextView pickupAddress;

  @NonNull
  public final ConstraintLayout pickupContainer;

  @NonNull
  public final TextView pickupDate;

  @NonNull
  public final ImageView pickupIcon;

  /**
   * Plain `View` dividers draw the connecting lines around the pickup icon and above and below the
   * transit block.
   */
  @NonNull
  public final View pickupIconDivider;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rpm;

  /**
   * Holds `transitImage` and `transitLabel` between the pickup and delivery blocks.
   */
  @NonNull
  public final ConstraintLayout transitContainer;

  @NonNull
  public final View transitDividerBottom;

  @NonNull
  public final View transitDividerTop;

  @NonNull
  public final ImageView transitImage;

  @NonNull
  public final TextView transitLabel;

  /**
   * Arguments follow field-name order, and the concrete subclass must pass views in exactly that
   * order. Each is stored without checks.
   */
  protected XtLoadSummarySameHeightItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierRight, TextView deliveryAddress,
      ConstraintLayout deliveryContainer, TextView deliveryDate, ImageView deliveryIcon,
      TextView extraInfo, TextView floatingLabel, TextView floatingStatusLabel,
      ConstraintLayout itemLoadsFeedForegroundView, ConstraintLayout loadItemLayout,
      TextView originalPriceWLabel, TextView pickupAddress, ConstraintLayout pickupContainer,
      TextView pickupDate, ImageView pickupIcon, View pickupIconDivider, TextView price,
      TextView rpm, ConstraintLayout transitContainer, View transitDividerBottom,
      View transitDividerTop, ImageView transitImage, TextView transitLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierRight = barrierRight;
    this.deliveryAddress = deliveryAddress;
    this.deliveryContainer = deliveryContainer;
    this.deliveryDate = deliveryDate;
    this.deliveryIcon = deliveryIcon;
    this.extraInfo = extraInfo;
    this.floatingLabel = floatingLabel;
    this.floatingStatusLabel = floatingStatusLabel;
    this.itemLoadsFeedForegroundView = itemLoadsFeedForegroundView;
    this.loadItemLayout = loadItemLayout;
    this.originalPriceWLabel = originalPriceWLabel;
    this.pickupAddress = pickupAddress;
    this.pickupContainer = pickupContainer;
    this.pickupDate = pickupDate;
    this.pickupIcon = pickupIcon;
    this.pickupIconDivider = pickupIconDivider;
    this.price = price;
    this.rpm = rpm;
    this.transitContainer = transitContainer;
    this.transitDividerBottom = transitDividerBottom;
    this.transitDividerTop = transitDividerTop;
    this.transitImage = transitImage;
    this.transitLabel = transitLabel;
  }

  public static XtLoadSummarySameHeightItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from `DataBindingUtil`, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtLoadSummarySameHeightItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // For list rows `attachToRoot` is usually false; `root` then only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_load_summary_same_height, root, attachToRoot, component);
  }
}
