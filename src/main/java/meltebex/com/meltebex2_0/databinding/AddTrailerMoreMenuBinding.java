/*
 * Holds typed references to the views of the layout_xt_add_trailer_more_menu layout and gives
 * callers a way to inflate it. A subclass passes each view once to the protected constructor, and
 * the final fields keep those views for the life of the binding. The one-argument inflate adds the
 * default component and forwards to the two-argument overload. That overload calls
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public abstract class AddTrailerMoreMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final RecyclerView equipmentInput;

  @NonNull
  public final TextView equipmentLabel;

  @NonNull
  public final TextView moreActionTitle;

  @NonNull
  public final TextInputEditText trailerIdEdit;

  @NonNull
  public final TextInputLayout trailerIdInput;

  @NonNull
  public final TextInputEditText trailerVinEdit;

  @NonNull
  public final TextInputLayout trailerVinInput;

  /**
   * The base class records the component, root and local field count first. Each view argument is
   * then stored in the final field of the same name. The parameters follow the alphabetical order
   * of the fields, and several share a type, so a subclass must pass them in exactly this order.
   */
  protected AddTrailerMoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, RecyclerView equipmentInput, TextView equipmentLabel,
      TextView moreActionTitle, TextInputEditText trailerIdEdit, TextInputLayout trailerIdInput,
      TextInputEditText trailerVinEdit, TextInputLayout trailerVinInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.equipmentInput = equipmentInput;
    this.equipmentLabel = equipmentLabel;
    this.moreActionTitle = moreActionTitle;
    this.trailerIdEdit = trailerIdEdit;
    this.trailerIdInput = trailerIdInput;
    this.trailerVinEdit = trailerVinEdit;
    this.trailerVinInput = trailerVinInput;
  }

  @NonNull
  public static AddTrailerMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent() when the caller supplies none.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AddTrailerMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view comes back detached and the
    // caller must add it to a container. The cast relies on this layout resource being bound to
    // this class.
    return (AddTrailerMoreMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_xt_add_trailer_more_menu, null, false, component);
  }
}
