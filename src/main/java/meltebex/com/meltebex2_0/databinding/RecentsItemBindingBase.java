/*
 * Holds the views of one recent-search row from item_xt_recent_item: pickup and delivery addresses
 * with their icons, a divider, a barrier, a foreground view and the row layout. The public inflate
 * adds the default component, and the deprecated overload calls inflateInternal with the given
 * parent and attach flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class RecentsItemBindingBase extends ViewDataBinding {
  public final Barrier barrierLeft;

  public final TextView deliveryAddress;

  public final ImageView deliveryIcon;

  public final View iconDivider;

  public final ConstraintLayout itemRecentsForegroundView;

  public final TextView pickupAddress;

  public final ImageView pickupIcon;

  public final ConstraintLayout recentsItemLayout;

  /**
   * The views are taken in alphabetical order of their field names. Several share a type (two
   * TextViews, two ImageViews, two ConstraintLayouts), so a call with the views swapped would
   * compile but fill the wrong fields.
   */
  protected RecentsItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierLeft, TextView deliveryAddress, ImageView deliveryIcon, View iconDivider,
      ConstraintLayout itemRecentsForegroundView, TextView pickupAddress, ImageView pickupIcon,
      ConstraintLayout recentsItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierLeft = barrierLeft;
    this.deliveryAddress = deliveryAddress;
    this.deliveryIcon = deliveryIcon;
    this.iconDivider = iconDivider;
    this.itemRecentsForegroundView = itemRecentsForegroundView;
    this.pickupAddress = pickupAddress;
    this.pickupIcon = pickupIcon;
    this.recentsItemLayout = recentsItemLayout;
  }

  public static RecentsItemBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentsItemBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_recent_item, root, attachToRoot, component);
  }
}
