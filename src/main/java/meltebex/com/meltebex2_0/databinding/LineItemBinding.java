/*
 * Binds a two-TextView line item. mapBindings returns a 3-slot array with the ConstraintLayout
 * root in slot 0, the label in slot 1 and the value in slot 2. The binding has no variables, so
 * executeBindings only resets mDirtyFlags after invalidateAll has set it and requested a rebind.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class LineItemBinding extends PaymentLineItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line_item_label, 1);
    sViewsWithIds.put(R.id.line_item_value, 2);
  }
  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public LineItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields. The label and value are passed in slot order 1 then 2.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ending with invalidateAll leaves mDirtyFlags at 1, so hasPendingBindings is true until the
    // first rebind runs.
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    // Locks on this binding so the flag write here and the ones in invalidateAll and
    // hasPendingBindings do not interleave.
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
