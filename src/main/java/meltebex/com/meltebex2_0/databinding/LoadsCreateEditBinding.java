/*
 * Holds typed references to the views of fragment_loads_create_edit, a form inside a
 * NestedScrollView. The form has text inputs for customer, order number, PO number, price,
 * quantity, weight and packing type, and dropdowns for commodity, driver, trailer and truck. It
 * also has two RecyclerViews, a header, labels and a save button. Views are handed in once through
 * the protected constructor and kept in final fields. Callers use the three-argument inflate,
 * which adds the default component and forwards to the four-argument overload that inflates the
 * layout and casts the result to this type.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout assignmentContainer;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final View buttonContainerDivider;

  /**
   * All four dropdowns (commodity, driver, trailer, truck) are AppCompatAutoCompleteTextView
   * views. Each is paired with a TextInputLayout field named with an Input suffix.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView commodityDropdown;

  @NonNull
  public final TextInputLayout commodityInput;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextInputEditText customerEdit;

  @NonNull
  public final TextInputLayout customerInput;

  @NonNull
  public final AppCompatAutoCompleteTextView driverDropdown;

  @NonNull
  public final TextInputLayout driverInput;

  /**
   * This is a RecyclerView rather than a text field, so it shows items only once an adapter is
   * attached. equipmentLabel is the TextView stored beside it.
   */
  @NonNull
  public final RecyclerView equipmentInput;

  @NonNull
  public final TextView equipmentLabel;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView loadInfoLabel;

  /**
   * The form's second RecyclerView. Like equipmentInput, it shows nothing until an adapter is
   * attached.
   */
  @NonNull
  public final RecyclerView locationHolder;

  @NonNull
  public final TextInputEditText orderNumberEdit;

  @NonNull
  public final TextInputLayout orderNumberInput;

  @NonNull
  public final TextInputEditText packingTypeEdit;

  @NonNull
  public final TextInputLayout packingTypeInput;

  @NonNull
  public final TextInputEditText poNumberEdit;

  @NonNull
  public final TextInputLayout poNumberInput;

  @NonNull
  public final TextInputEditText priceEdit;

  @NonNull
  public final TextInputLayout priceInput;

  @NonNull
  public final TextInputEditText quantityEdit;

  @NonNull
  public final TextInputLayout quantityInput;

  @NonNull
  public final TextView saveLoadButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator0;

  @NonNull
  public final AppCompatAutoCompleteTextView trailerDropdown;

  @NonNull
  public final TextInputLayout trailerInput;

  @NonNull
  public final AppCompatAutoCompleteTextView truckDropdown;

  @NonNull
  public final TextInputLayout truckInput;

  @NonNull
  public final TextInputEditText weightEdit;

  @NonNull
  public final TextInputLayout weightInput;

  /**
   * Takes thirty-four views in the alphabetical order of the fields. Many neighbours share a type,
   * for example priceEdit and quantityEdit are both TextInputEditText, so a subclass must keep
   * this order exactly. Passing them out of order would still compile but would store the wrong
   * view in a field.
   */
  protected LoadsCreateEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout assignmentContainer, LinearLayout buttonContainer, View buttonContainerDivider,
      AppCompatAutoCompleteTextView commodityDropdown, TextInputLayout commodityInput,
      ConstraintLayout content, TextInputEditText customerEdit, TextInputLayout customerInput,
      AppCompatAutoCompleteTextView driverDropdown, TextInputLayout driverInput,
      RecyclerView equipmentInput, TextView equipmentLabel, TextView header, TextView loadInfoLabel,
      RecyclerView locationHolder, TextInputEditText orderNumberEdit,
      TextInputLayout orderNumberInput, TextInputEditText packingTypeEdit,
      TextInputLayout packingTypeInput, TextInputEditText poNumberEdit,
      TextInputLayout poNumberInput, TextInputEditText priceEdit, TextInputLayout priceInput,
      TextInputEditText quantityEdit, TextInputLayout quantityInput, TextView saveLoadButton,
      NestedScrollView scrollView, View separator0, AppCompatAutoCompleteTextView trailerDropdown,
      TextInputLayout trailerInput, AppCompatAutoCompleteTextView truckDropdown,
      TextInputLayout truckInput, TextInputEditText weightEdit, TextInputLayout weightInput) {
    // The base class receives the component, root and local field count before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.assignmentContainer = assignmentContainer;
    this.buttonContainer = buttonContainer;
    this.buttonContainerDivider = buttonContainerDivider;
    this.commodityDropdown = commodityDropdown;
    this.commodityInput = commodityInput;
    this.content = content;
    this.customerEdit = customerEdit;
    this.customerInput = customerInput;
    this.driverDropdown = driverDropdown;
    this.driverInput = driverInput;
    this.equipmentInput = equipmentInput;
    this.equipmentLabel = equipmentLabel;
    this.header = header;
    this.loadInfoLabel = loadInfoLabel;
    this.locationHolder = locationHolder;
    this.orderNumberEdit = orderNumberEdit;
    this.orderNumberInput = orderNumberInput;
    this.packingTypeEdit = packingTypeEdit;
    this.packingTypeInput = packingTypeInput;
    this.poNumberEdit = poNumberEdit;
    this.poNumberInput = poNumberInput;
    this.priceEdit = priceEdit;
    this.priceInput = priceInput;
    this.quantityEdit = quantityEdit;
    this.quantityInput = quantityInput;
    this.saveLoadButton = saveLoadButton;
    this.scrollView = scrollView;
    this.separator0 = separator0;
    this.trailerDropdown = trailerDropdown;
    this.trailerInput = trailerInput;
    this.truckDropdown = truckDropdown;
    this.truckInput = truckInput;
    this.weightEdit = weightEdit;
    this.weightInput = weightInput;
  }

  @NonNull
  public static LoadsCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent() when the caller supplies none.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LoadsCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies layout params. attachToRoot true also adds the root to
    // that parent, and otherwise the caller must add the returned root itself. The cast relies on
    // this layout being bound to this class.
    return (LoadsCreateEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_create_edit, root, attachToRoot, component);
  }
}
