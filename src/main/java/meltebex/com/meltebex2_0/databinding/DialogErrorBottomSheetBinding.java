/*
 * Holds an error bottom sheet's header, subtitle and two action text views, and creates them from
 * dialog_error_bottom_sheet. Both inflate overloads end in inflateInternal with a null parent and
 * attach set to false. The caller therefore receives a detached view and must place it, for
 * example as a dialog's content.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class DialogErrorBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView callButton;

  @NonNull
  public final TextView errorSubTitle;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView retryButton;

  protected DialogErrorBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView callButton, TextView errorSubTitle, TextView header,
      TextView retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callButton = callButton;
    this.errorSubTitle = errorSubTitle;
    this.header = header;
    this.retryButton = retryButton;
  }

  /**
   * Takes no parent at all, unlike the other inflate methods here, so there is no attach flag to
   * pass.
   */
  @NonNull
  public static DialogErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogErrorBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_error_bottom_sheet, null, false, component);
  }
}
