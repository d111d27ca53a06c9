/*
 * Gives typed access to the title, edit and delete TextViews of the layout_xt_loads_lane_more_menu
 * layout. inflate builds it standalone, and the one-argument form falls back to the default
 * binding component.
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

public abstract class LaneMoreMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView moreActionTitle;

  protected LaneMoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteButton, TextView editButton, TextView moreActionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.moreActionTitle = moreActionTitle;
  }

  @NonNull
  public static LaneMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LaneMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot return the view unattached, with no parent to resolve
    // its root layout parameters. The caller must add it to a container itself.
    return ViewDataBinding.<LaneMoreMenuBinding>inflateInternal(inflater, R.layout.layout_xt_loads_lane_more_menu, null, false, component);
  }
}
