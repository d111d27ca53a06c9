/*
 * Gives typed access to the views of one load summary item layout: pickup, delivery, transit,
 * missions and two deadhead sections, plus price and rpm text. A concrete subclass maps the
 * inflated views and passes them to the protected constructor, which stores each one in its
 * same-named final field. The inflate methods build the binding from
 * R.layout.item_xt_load_summary, and the three-argument form supplies the default binding
 * component. Every field is marked @NonNull, so the layout is expected to provide each view.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class LoadSummaryItemBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier draws nothing; it sits at the edge of the views it references. It
   * is held here like any view, but it has no content to set.
   */
  @NonNull
  public final Barrier barrierRight;

  /**
   * Sections such as this one come as a ConstraintLayout container plus ImageView and TextView
   * fields that share its prefix.
   */
  @NonNull
  public final ConstraintLayout dDeadheadContainer;

  @NonNull
  public final ImageView dDeadheadImage;

  @NonNull
  public final TextView dDeadheadLabel;

  @NonNull
  public final TextView deliveryAddress;

  @NonNull
  public final ConstraintLayout deliveryContainer;

  @NonNull
  public final TextView deliveryDate;

  @NonNull
  public final ImageView deliveryIcon;

  /**
   * Dividers are typed as plain View, so only View methods such as setVisibility apply without a
   * cast.
   */
  @NonNull
  public final View deliveryIconDivider;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final TextView floatingLabel;

  @NonNull
  public final TextView floatingStatusLabel;

  @NonNull
  public final ConstraintLayout itemLoadsFeedForegroundView;

  @NonNull
  public final TextView loadIdAutomationTesting;

  @NonNull
  public final ConstraintLayout loadItemLayout;

  @NonNull
  public final ConstraintLayout missionsContainer;

  @NonNull
  public final ImageView missionsIcon;

  @NonNull
  public final TextView missionsLoadCountText;

  @NonNull
  public final TextView missionsText;

  @NonNull
  public final ConstraintLayout oDeadheadContainer;

  @NonNull
  public final View oDeadheadDividerBottom;

  @NonNull
  public final ImageView oDeadheadImage;

  @NonNull
  public final TextView oDeadheadLabel;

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

  @NonNull
  public final View pickupIconDivider;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rpm;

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
   * Stores each argument as passed, with no null check. Many neighbouring parameters share a type
   * (TextView, ImageView, ConstraintLayout, View), so a swapped argument compiles and binds a view
   * to the wrong field. The order must match the subclass call exactly.
   */
  protected LoadSummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierRight, ConstraintLayout dDeadheadContainer, ImageView dDeadheadImage,
      TextView dDeadheadLabel, TextView deliveryAddress, ConstraintLayout deliveryContainer,
      TextView deliveryDate, ImageView deliveryIcon, View deliveryIconDivider, TextView extraInfo,
      TextView floatingLabel, TextView floatingStatusLabel,
      ConstraintLayout itemLoadsFeedForegroundView, TextView loadIdAutomationTesting,
      ConstraintLayout loadItemLayout, ConstraintLayout missionsContainer, ImageView missionsIcon,
      TextView missionsLoadCountText, TextView missionsText,
      ConstraintLayout oDeadheadContainer, View oDeadheadDividerBottom, ImageView oDeadheadImage,
      TextView oDeadheadLabel, TextView originalPriceWLabel, TextView pickupAddress,
      ConstraintLayout pickupContainer, TextView pickupDate, ImageView pickupIcon,
      View pickupIconDivider, TextView price, TextView rpm, ConstraintLayout transitContainer,
      View transitDividerBottom, View transitDividerTop, ImageView transitImage,
      TextView transitLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierRight = barrierRight;
    this.dDeadheadContainer = dDeadheadContainer;
    this.dDeadheadImage = dDeadheadImage;
    this.dDeadheadLabel = dDeadheadLabel;
    this.deliveryAddress = deliveryAddress;
    this.deliveryContainer = deliveryContainer;
    this.deliveryDate = deliveryDate;
    this.deliveryIcon = deliveryIcon;
    this.deliveryIconDivider = deliveryIconDivider;
    this.extraInfo = extraInfo;
    this.floatingLabel = floatingLabel;
    this.floatingStatusLabel = floatingStatusLabel;
    this.itemLoadsFeedForegroundView = itemLoadsFeedForegroundView;
    this.loadIdAutomationTesting = loadIdAutomationTesting;
    this.loadItemLayout = loadItemLayout;
    this.missionsContainer = missionsContainer;
    this.missionsIcon = missionsIcon;
    this.missionsLoadCountText = missionsLoadCountText;
    this.missionsText = missionsText;
    this.oDeadheadContainer = oDeadheadContainer;
    this.oDeadheadDividerBottom = oDeadheadDividerBottom;
    this.oDeadheadImage = oDeadheadImage;
    this.oDeadheadLabel = oDeadheadLabel;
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

  /**
   * Uses DataBindingUtil.getDefaultComponent(), which is null unless the app has set a default
   * component.
   */
  @NonNull
  public static LoadSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that the three-argument form routes to. When attachToRoot is false, root,
   * which may be null, only provides layout parameters; when true, the inflated item is added to
   * root.
   */
  @NonNull
  @Deprecated
  public static LoadSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library has registered for this layout id, typed by
    // the explicit type argument.
    return ViewDataBinding.<LoadSummaryItemBinding>inflateInternal(inflater, R.layout.item_xt_load_summary, root, attachToRoot, component);
  }
}
