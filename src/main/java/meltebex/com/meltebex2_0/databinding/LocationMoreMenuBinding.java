/*
 * Holds the title and remove-location views of a more-actions menu and inflates that layout,
 * layout_xt_loads_location_create_edit_more_menu, with either the default component or one the
 * caller supplies.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class LocationMoreMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreActionTitle;

  @NonNull
  public final TextView removeLocationButton;

  protected LocationMoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreActionTitle, TextView removeLocationButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreActionTitle = moreActionTitle;
    this.removeLocationButton = removeLocationButton;
  }

  @NonNull
  public static LocationMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the view is always inflated unattached. The caller must add it to a
    // container itself, and layout parameters on the layout's root are not resolved against a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_xt_loads_location_create_edit_more_menu,
      null, false, component);
  }
}
