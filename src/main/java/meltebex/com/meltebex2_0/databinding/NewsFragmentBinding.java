/*
 * Holds a header text and a WebView for the news screen and creates them from fragment_news. The
 * protected constructor stores both views in final fields for the subclass. The two inflate
 * overloads differ only in whether the caller or DataBindingUtil's default supplies the component,
 * and both end in ViewDataBinding.inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class NewsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final WebView webView;

  protected NewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.webView = webView;
  }

  /**
   * When root is null the attach flag has no effect and the view comes back detached.
   */
  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsFragmentBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }
}
