/*
 * Gives typed access to the views of a selectable trailer item layout. A concrete subclass passes
 * its checkbox and icon images, its root container and four text views to the protected
 * constructor. The inflate methods build the binding from
 * R.layout.item_xt_selectable_toggle_trailer.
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

public abstract class TrailerToggleItemBinding extends ViewDataBinding {
  /**
   * Typed as an ImageView rather than a CheckBox, so it holds no checked state; any selected look
   * comes from the image set through this reference.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView priority;

  /**
   * A field named root that is separate from the _root argument handed to ViewDataBinding; the two
   * are stored independently.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView trailerNumber;

  @NonNull
  public final TextView trailerType;

  @NonNull
  public final TextView trailerVin;

  protected TrailerToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkbox, ImageView icon, TextView priority, ConstraintLayout root,
      TextView trailerNumber, TextView trailerType, TextView trailerVin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.icon = icon;
    this.priority = priority;
    this.root = root;
    this.trailerNumber = trailerNumber;
    this.trailerType = trailerType;
    this.trailerVin = trailerVin;
  }

  @NonNull
  public static TrailerToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrailerToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrailerToggleItemBinding>inflateInternal(inflater, R.layout.item_xt_selectable_toggle_trailer, root, attachToRoot, component);
  }
}
