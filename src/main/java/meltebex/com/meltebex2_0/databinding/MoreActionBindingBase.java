/*
 * Holds the title and the button container of the layout layout_xt_more_menu and inflates that
 * layout into a binding of this type.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class MoreActionBindingBase extends ViewDataBinding {
  public final LinearLayout buttonsContainer;

  public final TextView moreActionTitle;

  protected MoreActionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsContainer, TextView moreActionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.moreActionTitle = moreActionTitle;
  }

  /**
   * With no parent view, the inflated root gets no layout parameters from a container and is
   * returned detached, so the caller must attach it.
   */
  public static MoreActionBindingBase inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreActionBindingBase inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_xt_more_menu, null, false, component);
  }
}
