/*
 * Declares the view fields of the lane create/edit form and inflates that layout into a binding.
 * The form has origin and destination groups; each has an address input, a radius slider with
 * value text, a day list and a select-all label. It also holds date, equipment, hazmat, minimum
 * price and lane button views. Both inflate methods end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_loads_lanes_create_edit. That call returns the binding that the data binding
 * library maps to that layout, and that binding's constructor passes the found views to the
 * protected constructor here, which only stores them.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsLanesCreateEditBinding extends ViewDataBinding {
  @NonNull
  public final View buttonDivider;

  @NonNull
  public final AppCompatAutoCompleteTextView dateEdit;

  @NonNull
  public final TextInputLayout dateInput;

  @NonNull
  public final TextView destinationDaysLabel;

  @NonNull
  public final RecyclerView destinationDaysRecycler;

  @NonNull
  public final TextView destinationDaysSelectAll;

  @NonNull
  public final View destinationDivider;

  @NonNull
  public final AppCompatAutoCompleteTextView destinationEdit;

  @NonNull
  public final TextInputLayout destinationInput;

  @NonNull
  public final TextView destinationRadiusLabel;

  @NonNull
  public final Slider destinationRadiusSlider;

  @NonNull
  public final TextView destinationRadiusValueText;

  @NonNull
  public final TextView equipmentLabel;

  @NonNull
  public final RecyclerView equipmentRecycler;

  @NonNull
  public final SwitchMaterial hazmatSwitch;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView laneButton;

  @NonNull
  public final TextView minPriceLabel;

  @NonNull
  public final Slider minPriceSlider;

  @NonNull
  public final TextView minPriceValue;

  @NonNull
  public final TextView originDaysLabel;

  @NonNull
  public final RecyclerView originDaysRecycler;

  @NonNull
  public final TextView originDaysSelectAll;

  @NonNull
  public final View originDivider;

  @NonNull
  public final AppCompatAutoCompleteTextView originEdit;

  @NonNull
  public final TextInputLayout originInput;

  @NonNull
  public final TextView originRadiusLabel;

  @NonNull
  public final Slider originRadiusSlider;

  @NonNull
  public final TextView originRadiusValueText;

  /**
   * Parameters come in alphabetical order of field name, and callers must pass them in exactly
   * that order. Many share a type (TextView, Slider, RecyclerView, AppCompatAutoCompleteTextView),
   * so swapping two of them still compiles but stores the wrong view in a field.
   */
  protected LoadsLanesCreateEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonDivider, AppCompatAutoCompleteTextView dateEdit, TextInputLayout dateInput,
      TextView destinationDaysLabel, RecyclerView destinationDaysRecycler,
      TextView destinationDaysSelectAll, View destinationDivider,
      AppCompatAutoCompleteTextView destinationEdit, TextInputLayout destinationInput,
      TextView destinationRadiusLabel, Slider destinationRadiusSlider,
      TextView destinationRadiusValueText, TextView equipmentLabel, RecyclerView equipmentRecycler,
      SwitchMaterial hazmatSwitch, TextView header, TextView laneButton, TextView minPriceLabel,
      Slider minPriceSlider, TextView minPriceValue, TextView originDaysLabel,
      RecyclerView originDaysRecycler, TextView originDaysSelectAll, View originDivider,
      AppCompatAutoCompleteTextView originEdit, TextInputLayout originInput,
      TextView originRadiusLabel, Slider originRadiusSlider, TextView originRadiusValueText) {
    // The base constructor takes the component, the root and the number of observable fields to
    // track. Each view after it is stored as given, with no null or type check.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDivider = buttonDivider;
    this.dateEdit = dateEdit;
    this.dateInput = dateInput;
    this.destinationDaysLabel = destinationDaysLabel;
    this.destinationDaysRecycler = destinationDaysRecycler;
    this.destinationDaysSelectAll = destinationDaysSelectAll;
    this.destinationDivider = destinationDivider;
    this.destinationEdit = destinationEdit;
    this.destinationInput = destinationInput;
    this.destinationRadiusLabel = destinationRadiusLabel;
    this.destinationRadiusSlider = destinationRadiusSlider;
    this.destinationRadiusValueText = destinationRadiusValueText;
    this.equipmentLabel = equipmentLabel;
    this.equipmentRecycler = equipmentRecycler;
    this.hazmatSwitch = hazmatSwitch;
    this.header = header;
    this.laneButton = laneButton;
    this.minPriceLabel = minPriceLabel;
    this.minPriceSlider = minPriceSlider;
    this.minPriceValue = minPriceValue;
    this.originDaysLabel = originDaysLabel;
    this.originDaysRecycler = originDaysRecycler;
    this.originDaysSelectAll = originDaysSelectAll;
    this.originDivider = originDivider;
    this.originEdit = originEdit;
    this.originInput = originInput;
    this.originRadiusLabel = originRadiusLabel;
    this.originRadiusSlider = originRadiusSlider;
    this.originRadiusValueText = originRadiusValueText;
  }

  /**
   * Three-argument entry point. It passes DataBindingUtil.getDefaultComponent() as the component
   * to the overload below. As with LayoutInflater, a null root means attachToRoot has no parent to
   * attach to.
   */
  @NonNull
  public static LoadsLanesCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadsLanesCreateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed lane create/edit layout and returns its binding typed as this class.
    // Because the layout id is hard-coded, both overloads always inflate the same layout.
    return ViewDataBinding.<LoadsLanesCreateEditBinding>inflateInternal(inflater, R.layout.fragment_loads_lanes_create_edit, root, attachToRoot, component);
  }
}
