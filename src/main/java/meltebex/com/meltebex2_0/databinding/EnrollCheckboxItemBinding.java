/*
 * Finds a root ConstraintLayout, a checkbox image and three text views, and hands the four
 * non-root views to SelectableToggleItemBinding. The id table decides which array slot each view
 * gets. The constructor then casts the slots in the order that superclass constructor takes them.
 * No expressions are bound, so a rebind only clears the dirty flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import meltebex.com.meltebex2_0.R;

public class EnrollCheckboxItemBinding extends SelectableToggleItemBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text, 1);
    sViewsWithIds.put(R.id.checkbox, 2);
    sViewsWithIds.put(R.id.enroll_text, 3);
    sViewsWithIds.put(R.id.not_available_text, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;
  public EnrollCheckboxItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EnrollCheckboxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here is not the slot order: checkbox from slot 2 goes first and text from slot 1
    // goes last, following the superclass parameters. The three TextViews could be swapped without
    // any cast error.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because the class has no variables or observed fields, only the request
      // to rebind everything.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
