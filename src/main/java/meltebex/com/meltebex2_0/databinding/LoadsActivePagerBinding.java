/*
 * Base binding for the active-loads pager layout, holding a list view and the pull-to-refresh
 * wrapper. inflate looks up the default binding component and passes it to inflateWithComponent.
 * That method inflates R.layout.fragment_loads_active_pager_view and returns the binding created
 * for it, with the two views already assigned.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsActivePagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Each view is set once here and never reassigned. Parameters run alphabetically by field name,
   * and a subclass must pass its views in that order.
   */
  protected LoadsActivePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static LoadsActivePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root is used only
    // as the parent for layout parameters, or not at all when it is null.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadsActivePagerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable java.lang.Object component) {
    // The layout resource fixes which concrete binding inflateInternal builds, so changing it here
    // changes the view set this type receives.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_active_pager_view, root, attachToRoot, component);
  }
}
