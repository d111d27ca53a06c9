/*
 * Binds the date and time picker bottom sheet layout to the seven TextView fields of
 * BottomSheetBinding. mapBindings() fills an 8-slot array: the root ConstraintLayout at 0, then
 * title, message, date picker, time picker, secondary, primary and single bottom buttons at 1 to
 * 7. The private constructor passes them up in the superclass parameter order. The dirty flag only
 * records whether a rebind is pending, since no data is bound.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class LayoutXtDateAndTimePickerBinding extends BottomSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.date_picker, 3);
    sViewsWithIds.put(R.id.time_picker, 4);
    sViewsWithIds.put(R.id.secondary_button, 5);
    sViewsWithIds.put(R.id.primary_button, 6);
    sViewsWithIds.put(R.id.single_bottom_button, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;
  public LayoutXtDateAndTimePickerBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }
  private LayoutXtDateAndTimePickerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, datePicker, the first parameter, takes bindings[3] because R.id.date_picker
    // maps to slot 3; title, the last parameter, takes bindings[1].
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Slot 0 is the root view. Its tag is cleared before setRootTag(root) stores this binding on
    // it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
      mDirtyFlags = 1;
    }
    requestRebind();
  }

}
