/*
 * Binds a filter options screen with a NestedScrollView root. It holds two tab rows, a
 * single-value slider and a range slider with their texts, checkbox, switch and radio containers,
 * and two radio buttons. The public constructor asks mapBindings for a 16-slot array, with slot 0
 * as the scroll view and slots 1 to 15 taken from sViewsWithIds. The private constructor then
 * casts each slot into the superclass field list. With no layout variables, invalidateAll sets one
 * dirty bit and requests a rebind, and executeBindings just clears the bits. hasPendingBindings is
 * true in between.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import meltebex.com.meltebex2_0.R;

public class FilterOptionsBinding2 extends FilterOptionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each number is an index into the array that mapBindings fills. A slot of 16 or more would
    // not fit the array sized 16 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabs_layout, 1);
    sViewsWithIds.put(R.id.tabs_header, 2);
    sViewsWithIds.put(R.id.primary_tabs, 3);
    sViewsWithIds.put(R.id.secondary_tabs, 4);
    sViewsWithIds.put(R.id.seekers_title, 5);
    sViewsWithIds.put(R.id.slider_value, 6);
    sViewsWithIds.put(R.id.slider_label, 7);
    sViewsWithIds.put(R.id.slider, 8);
    sViewsWithIds.put(R.id.range_slider_value, 9);
    sViewsWithIds.put(R.id.range_slider, 10);
    sViewsWithIds.put(R.id.checkbox_container, 11);
    sViewsWithIds.put(R.id.switches_container, 12);
    sViewsWithIds.put(R.id.radio_container, 13);
    sViewsWithIds.put(R.id.checked_default, 14);
    sViewsWithIds.put(R.id.checked_yellow, 15);
  }
  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;
  @NonNull
  private final NestedScrollView mboundView0;

  public FilterOptionsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots are the root in slot 0 plus the fifteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FilterOptionsBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts run in the superclass parameter order. If a slot's view does not match its cast type,
    // construction fails with a ClassCastException; for example, slot 8 must hold a Slider and
    // slot 10 a RangeSlider.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[11]
        , (MaterialRadioButton) bindings[14]
        , (MaterialRadioButton) bindings[15]
        , (TabLayout) bindings[3]
        , (LinearLayout) bindings[13]
        , (RangeSlider) bindings[10]
        , (TextView) bindings[9]
        , (TabLayout) bindings[4]
        , (TextView) bindings[5]
        , (Slider) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[1]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ending the constructor with invalidateAll leaves mDirtyFlags non-zero, so the first rebind
    // is still pending when the constructor returns.
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
