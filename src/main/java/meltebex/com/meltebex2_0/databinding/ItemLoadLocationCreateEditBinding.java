/*
 * Holds typed references to the views of the item_xt_loads_location_create_edit layout. The layout
 * has customer, date-and-time, location and notes inputs, a location-type TabLayout, a label, a
 * plus button and an add-stop container. Each input is represented by both a TextInputLayout field
 * and a matching edit field. Callers use the three-argument inflate, which adds the default
 * component and forwards to the four-argument overload that inflates the layout and casts the
 * result.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public abstract class ItemLoadLocationCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addStopContainer;

  @NonNull
  public final View buttonContainerDivider;

  @NonNull
  public final TextInputEditText customerEdit;

  @NonNull
  public final TextInputLayout customerInput;

  /**
   * dateAndTimeEdit and locationEdit are AppCompatAutoCompleteTextView rather than
   * TextInputEditText, so they can show a dropdown of suggestions.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView dateAndTimeEdit;

  @NonNull
  public final TextInputLayout dateAndTimeInput;

  @NonNull
  public final AppCompatAutoCompleteTextView locationEdit;

  @NonNull
  public final TextInputLayout locationInput;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TabLayout locationTypeContainer;

  @NonNull
  public final TextInputEditText notesEdit;

  @NonNull
  public final TextInputLayout notesInput;

  @NonNull
  public final TextView plusButton;

  /**
   * Parameters follow the alphabetical order of the fields. Many neighbours share a type, so a
   * subclass must keep this order exactly, because an out-of-order call would still compile.
   */
  protected ItemLoadLocationCreateEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addStopContainer, View buttonContainerDivider,
      TextInputEditText customerEdit, TextInputLayout customerInput,
      AppCompatAutoCompleteTextView dateAndTimeEdit, TextInputLayout dateAndTimeInput,
      AppCompatAutoCompleteTextView locationEdit, TextInputLayout locationInput,
      TextView locationLabel, TabLayout locationTypeContainer, TextInputEditText notesEdit,
      TextInputLayout notesInput, TextView plusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addStopContainer = addStopContainer;
    this.buttonContainerDivider = buttonContainerDivider;
    this.customerEdit = customerEdit;
    this.customerInput = customerInput;
    this.dateAndTimeEdit = dateAndTimeEdit;
    this.dateAndTimeInput = dateAndTimeInput;
    this.locationEdit = locationEdit;
    this.locationInput = locationInput;
    this.locationLabel = locationLabel;
    this.locationTypeContainer = locationTypeContainer;
    this.notesEdit = notesEdit;
    this.notesInput = notesInput;
    this.plusButton = plusButton;
  }

  @NonNull
  public static ItemLoadLocationCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component returned by androidx.databinding.DataBindingUtil.getDefaultComponent() so callers without a component
    // of their own still inflate through the same path.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemLoadLocationCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller chooses the parent and the attach flag. With a parent and attachToRoot false, the
    // parent supplies layout params but the view is not added. With true, the view is added at
    // once. The cast relies on this layout being bound to this class.
    return (ItemLoadLocationCreateEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_loads_location_create_edit, root, attachToRoot, component);
  }
}
