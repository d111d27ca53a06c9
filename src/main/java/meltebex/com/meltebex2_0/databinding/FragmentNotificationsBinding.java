/*
 * Holds the swipe-to-refresh container and the notification list of the layout
 * fragment_xt_all_notifications, and inflates that layout into a binding of this type. The public
 * inflate supplies the default component and defers to the deprecated overload, which calls
 * inflateInternal with the given parent and attach flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import meltebex.com.meltebex2_0.R;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  public final SwipeRefreshLayout notificationsSwipeRefresh;

  public final RecyclerView recyclerNotifications;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass tracks; the two
   * views are stored as given.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout notificationsSwipeRefresh, RecyclerView recyclerNotifications) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsSwipeRefresh = notificationsSwipeRefresh;
    this.recyclerNotifications = recyclerNotifications;
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xt_all_notifications, root, attachToRoot, component);
  }
}
