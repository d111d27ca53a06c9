/*
 * Holds direct references to the views of one bookable-location list item and creates them from
 * the item_loads_details_bookable_location layout. Callers use either inflate overload, and both
 * hand the layout id to ViewDataBinding.inflateInternal. The protected constructor receives each
 * located view and stores it in a final public field. The class declares no binding variables, so
 * these fields are all a caller works with.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class BookableLocationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView carrot;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView customer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView distanceDot;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView pickupImage;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this order. Swapping two
   * arguments of the same type, such as address and customer, would compile and then show text in
   * the wrong view. _localFieldCount goes straight to ViewDataBinding.
   */
  protected BookableLocationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView address, ImageView carrot, ConstraintLayout container,
      TextView customer, TextView date, TextView distance, ImageView distanceDot, View divider,
      TextView label, ImageView pickupImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.carrot = carrot;
    this.container = container;
    this.customer = customer;
    this.date = date;
    this.distance = distance;
    this.distanceDot = distanceDot;
    this.divider = divider;
    this.label = label;
    this.pickupImage = pickupImage;
  }

  /**
   * Supplies DataBindingUtil's default component. attachToRoot only takes effect when root is
   * non-null; with a null root the item view comes back detached.
   */
  @NonNull
  public static BookableLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookableLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookableLocationItemBinding>inflateInternal(inflater, R.layout.item_loads_details_bookable_location, root, attachToRoot, component);
  }
}
