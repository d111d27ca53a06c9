/*
 * Holds a screen made of a nested header binding above a swipe-to-refresh container that wraps a
 * recycler. Each part is set once through the constructor and read from its public final field.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListWithHeaderBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a plain view, so the header's own views are reached through its
   * fields.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * All three references are stored as passed, with no checks.
   */
  protected ListWithHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBinding header, RecyclerView recycler, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }
}
