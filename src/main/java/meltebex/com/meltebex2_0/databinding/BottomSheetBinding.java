/*
 * Declares typed references to the seven TextViews of a bottom-sheet layout and builds them by
 * inflating R.layout.layout_xt_date_and_time_picker. LayoutXtDateAndTimePickerBinding extends this
 * class. It finds the views and passes them to the protected constructor, which stores them in the
 * final fields after ViewDataBinding has recorded the root and local field count. The one-argument
 * inflate() passes the default binding component to the two-argument form.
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

public abstract class BottomSheetBinding extends ViewDataBinding {

  @NonNull
  public final TextView datePicker;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView singleBottomButton;

  @NonNull
  public final TextView timePicker;

  @NonNull
  public final TextView title;

  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView datePicker, TextView message, TextView primaryButton, TextView secondaryButton,
      TextView singleBottomButton, TextView timePicker, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.message = message;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.singleBottomButton = singleBottomButton;
    this.timePicker = timePicker;
    this.title = title;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned binding's root view is
    // not added to any view group and the caller must place it.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.layout_xt_date_and_time_picker, null, false, component);
  }
}
