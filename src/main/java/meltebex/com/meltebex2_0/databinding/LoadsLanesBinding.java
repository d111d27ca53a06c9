/*
 * Holds typed references to the views of the fragment_loads_lanes layout: a header, an image
 * button, a RecyclerView and a SwipeRefreshLayout. The three-argument inflate adds the default
 * component and forwards to the four-argument overload. That overload inflates the layout and
 * casts the result to this type.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsLanesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton createLane;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called, so
   * whatever handles a refresh must end it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters are in alphabetical field order. Each view is stored once in a final field after
   * the base class is set up.
   */
  protected LoadsLanesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton createLane, TextView header, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createLane = createLane;
    this.header = header;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static LoadsLanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent() when the caller supplies none.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoadsLanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, when given, supplies layout params, and attachToRoot decides whether the root is
    // also added to it.
    return (LoadsLanesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_lanes, root, attachToRoot, component);
  }
}
