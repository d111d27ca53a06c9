/*
 * Exposes the back arrow and header text views of an included action bar, and keeps a title and a
 * back-arrow flag as variables for subclasses to bind.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
  public final ImageView imageBack;

  public final TextView textHeader;

  /**
   * Defaults to false until a subclass sets it.
   */
  protected boolean mHideBackArrow;

  protected String mPageTitle;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack, TextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.textHeader = textHeader;
  }

  public abstract void setPageTitle(String pageTitle);
}
