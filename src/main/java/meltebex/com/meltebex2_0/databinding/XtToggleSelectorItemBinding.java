/*
 * Wraps a layout whose single bound view is a `ToggleButton`, inflated from
 * `item_xt_toggle_selector` by the static `inflate` methods and exposed through one public final
 * field.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class XtToggleSelectorItemBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton toggle;

  /**
   * The toggle is stored as passed, and `_localFieldCount` goes to the base class.
   */
  protected XtToggleSelectorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
  }

  public static XtToggleSelectorItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses `DataBindingUtil`'s default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtToggleSelectorItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The library returns the concrete binding for this layout; with `attachToRoot` false, `root`
    // only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_toggle_selector, root, attachToRoot, component);
  }
}
