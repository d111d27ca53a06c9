/*
 * Holds the views of a notifications settings block and creates them from
 * fragment_xt_settings_notifications. The views are a divider plus two groups, hot markets and
 * smart batching, each with a label, a message and a SwitchMaterial toggle. A subclass hands the
 * located views to the protected constructor, which stores them in final fields that callers read.
 * Both inflate overloads end in ViewDataBinding.inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import meltebex.com.meltebex2_0.R;

public abstract class XtSettingsNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView hotMarketsLabel;

  @NonNull
  public final TextView hotMarketsMessage;

  @NonNull
  public final SwitchMaterial hotMarketsToggle;

  @NonNull
  public final TextView smartBatchingLabel;

  @NonNull
  public final TextView smartBatchingMessage;

  @NonNull
  public final SwitchMaterial smartBatchingToggle;

  /**
   * Parameter order is divider, then the hot-markets label, message and toggle, then the same
   * three for smart batching. A subclass that swapped the two toggles would still compile, and
   * each switch would then stand for the other setting.
   */
  protected XtSettingsNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView hotMarketsLabel, TextView hotMarketsMessage,
      SwitchMaterial hotMarketsToggle, TextView smartBatchingLabel, TextView smartBatchingMessage,
      SwitchMaterial smartBatchingToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.hotMarketsLabel = hotMarketsLabel;
    this.hotMarketsMessage = hotMarketsMessage;
    this.hotMarketsToggle = hotMarketsToggle;
    this.smartBatchingLabel = smartBatchingLabel;
    this.smartBatchingMessage = smartBatchingMessage;
    this.smartBatchingToggle = smartBatchingToggle;
  }

  /**
   * Uses DataBindingUtil's default component. With a non-null root and attachToRoot true, the
   * inflated view is added to root.
   */
  @NonNull
  public static XtSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XtSettingsNotificationsBinding>inflateInternal(inflater, R.layout.fragment_xt_settings_notifications, root, attachToRoot, component);
  }
}
