/*
 * Base binding for one selectable trailer row, exposing a checkbox image, an icon, a priority
 * text, the row's layout root, and the trailer license plate and number texts. inflate looks up
 * the default binding component and passes it to inflateWithComponent, which inflates
 * R.layout.item_xt_selectable_usx_trailer through inflateInternal.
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
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class XtSelectableUsxTrailerBinding extends ViewDataBinding {
  /**
   * The checkbox is an ImageView, not a CompoundButton, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView priority;

  /**
   * This root field is a view inside the binding, apart from the _root given to the base and from
   * the root parameter of inflate.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView trailerLicensePlate;

  @NonNull
  public final TextView trailerNumber;

  /**
   * Order is alphabetical by field name. checkbox and icon are both ImageViews, and priority,
   * trailerLicensePlate and trailerNumber are all TextViews, so swapping arguments within those
   * groups compiles and binds the wrong views.
   */
  protected XtSelectableUsxTrailerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkbox, ImageView icon, TextView priority, ConstraintLayout root,
      TextView trailerLicensePlate, TextView trailerNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.icon = icon;
    this.priority = priority;
    this.root = root;
    this.trailerLicensePlate = trailerLicensePlate;
    this.trailerNumber = trailerNumber;
  }

  @NonNull
  public static XtSelectableUsxTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In these static methods, root refers to the parent ViewGroup argument, not the root field.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtSelectableUsxTrailerBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable java.lang.Object component) {
    // The layout resource fixes the views that inflateInternal assigns.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_selectable_usx_trailer, root, attachToRoot, component);
  }
}
