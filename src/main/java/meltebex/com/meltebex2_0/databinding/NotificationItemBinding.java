/*
 * Binds one notification row: an icon, title, date and message, plus a nested binding for a load
 * summary. The static `inflate` methods inflate `item_notification` and return this binding. The
 * concrete subclass hands each view to the constructor once, and the public final fields then give
 * an adapter direct access without id lookups.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class NotificationItemBinding extends ViewDataBinding {
  /**
   * The row's outer constraint layout.
   */
  @NonNull
  public final ConstraintLayout loadItemLayout;

  @NonNull
  public final ImageView notificationActionIcon;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTitle;

  /**
   * A nested binding for an included summary layout, so its views are reached through its own
   * fields and not through this class.
   */
  @NonNull
  public final ItemNotificationLoadSummaryBinding notificationsSummaryContainer;

  /**
   * Every reference is stored as passed, with no checks. `_localFieldCount` goes to the base class
   * for tracking observable fields.
   */
  protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout loadItemLayout, ImageView notificationActionIcon, TextView notificationDate,
      TextView notificationMessage, TextView notificationTitle,
      ItemNotificationLoadSummaryBinding notificationsSummaryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadItemLayout = loadItemLayout;
    this.notificationActionIcon = notificationActionIcon;
    this.notificationDate = notificationDate;
    this.notificationMessage = notificationMessage;
    this.notificationTitle = notificationTitle;
    this.notificationsSummaryContainer = notificationsSummaryContainer;
  }

  public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from `DataBindingUtil`, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With `attachToRoot` false, as is typical for list rows, `root` only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
  }
}
