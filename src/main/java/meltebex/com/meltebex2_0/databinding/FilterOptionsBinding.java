/*
 * Exposes fifteen views of a filter screen as public final fields: three LinearLayout containers,
 * two TabLayouts, a Slider and a RangeSlider with TextViews named for them, and two
 * MaterialRadioButtons. A subclass's constructor passes the views it found to the protected
 * constructor, and the fields stay fixed after that.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

public abstract class FilterOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final MaterialRadioButton checkedDefault;

  @NonNull
  public final MaterialRadioButton checkedYellow;

  @NonNull
  public final TabLayout primaryTabs;

  @NonNull
  public final LinearLayout radioContainer;

  /**
   * RangeSlider can hold several thumb values, while Slider holds one. rangeSliderValue and
   * sliderValue are plain TextViews, so nothing here keeps their text in step with the sliders.
   */
  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final TextView rangeSliderValue;

  @NonNull
  public final TabLayout secondaryTabs;

  @NonNull
  public final TextView seekersTitle;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView sliderLabel;

  @NonNull
  public final TextView sliderValue;

  @NonNull
  public final LinearLayout switchesContainer;

  @NonNull
  public final TextView tabsHeader;

  @NonNull
  public final ConstraintLayout tabsLayout;

  /**
   * Arguments follow alphabetical field order, so rangeSlider comes before secondaryTabs and
   * slider comes after seekersTitle. Among the three LinearLayouts, the five TextViews and the
   * pairs of the other types, any two of the same type can be swapped without a compile error.
   */
  protected FilterOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkboxContainer, MaterialRadioButton checkedDefault,
      MaterialRadioButton checkedYellow, TabLayout primaryTabs, LinearLayout radioContainer,
      RangeSlider rangeSlider, TextView rangeSliderValue, TabLayout secondaryTabs,
      TextView seekersTitle, Slider slider, TextView sliderLabel, TextView sliderValue,
      LinearLayout switchesContainer, TextView tabsHeader, ConstraintLayout tabsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxContainer = checkboxContainer;
    this.checkedDefault = checkedDefault;
    this.checkedYellow = checkedYellow;
    this.primaryTabs = primaryTabs;
    this.radioContainer = radioContainer;
    this.rangeSlider = rangeSlider;
    this.rangeSliderValue = rangeSliderValue;
    this.secondaryTabs = secondaryTabs;
    this.seekersTitle = seekersTitle;
    this.slider = slider;
    this.sliderLabel = sliderLabel;
    this.sliderValue = sliderValue;
    this.switchesContainer = switchesContainer;
    this.tabsHeader = tabsHeader;
    this.tabsLayout = tabsLayout;
  }
}
