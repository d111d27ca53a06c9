/*
 * Holds the sort choices of the layout layout_loads_search_results_sort_menu: five radio buttons
 * inside a radio group, plus a title. Both inflate overloads use no parent and do not attach, so
 * the caller must place the returned root view itself.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class SortDialogBinding extends ViewDataBinding {
  public final RadioButton radioClosest;

  public final RadioButton radioDistanceLong;

  public final RadioButton radioDistanceShort;

  public final RadioButton radioPriceHigh;

  public final RadioButton radioRpm;

  public final RadioGroup radioSortList;

  public final TextView title;

  /**
   * Five parameters share the RadioButton type, so a reordered call still compiles but maps the
   * buttons to the wrong fields.
   */
  protected SortDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioClosest, RadioButton radioDistanceLong, RadioButton radioDistanceShort,
      RadioButton radioPriceHigh, RadioButton radioRpm, RadioGroup radioSortList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioClosest = radioClosest;
    this.radioDistanceLong = radioDistanceLong;
    this.radioDistanceShort = radioDistanceShort;
    this.radioPriceHigh = radioPriceHigh;
    this.radioRpm = radioRpm;
    this.radioSortList = radioSortList;
    this.title = title;
  }

  /**
   * Passing DataBindingUtil's default component keeps any globally set binding adapters in effect
   * for this layout.
   */
  public static SortDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_loads_search_results_sort_menu, null, false, component);
  }
}
