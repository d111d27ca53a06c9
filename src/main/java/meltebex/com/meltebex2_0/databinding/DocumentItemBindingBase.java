/*
 * Holds the icon and text views of the layout item_xt_imported_document_page and inflates that
 * layout into a binding of this type. The three-argument inflate passes the default component to
 * the four-argument form, which calls inflateInternal with the given parent and attach flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class DocumentItemBindingBase extends ViewDataBinding {
  public final ImageView documentIcon;

  public final TextView text;

  protected DocumentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView documentIcon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentIcon = documentIcon;
    this.text = text;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  public static DocumentItemBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DocumentItemBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_imported_document_page, root, attachToRoot, component);
  }
}
