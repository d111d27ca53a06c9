/*
 * Wraps one row of the item_xt_payment_line_item layout as a label TextView and a value TextView.
 * An instance comes from the inflate methods or from a subclass calling the protected constructor.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class PaymentLineItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView lineItemLabel;

  @NonNull
  public final TextView lineItemValue;

  /**
   * Both arguments are TextViews taken as label then value, so passing them swapped still
   * compiles.
   */
  protected PaymentLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lineItemLabel, TextView lineItemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineItemLabel = lineItemLabel;
    this.lineItemValue = lineItemValue;
  }

  @NonNull
  public static PaymentLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With the list's parent as root and attachToRoot false, the row gets the parent's layout
    // parameters without being added to it, the usual way item views are inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentLineItemBinding>inflateInternal(inflater, R.layout.item_xt_payment_line_item, root, attachToRoot, component);
  }
}
