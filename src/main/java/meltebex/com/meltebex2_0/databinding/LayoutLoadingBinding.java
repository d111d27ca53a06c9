/*
 * Wraps the loading layout, whose only referenced view is its root FrameLayout. Its inflate
 * methods build the binding from layout_loading with either the default component or one the
 * caller supplies.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class LayoutLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadingRoot;

  protected LayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingRoot = loadingRoot;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_loading, root, attachToRoot, component);
  }
}
