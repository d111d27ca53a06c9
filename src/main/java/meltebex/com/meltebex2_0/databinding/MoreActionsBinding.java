/*
 * Binds a small menu layout with a title, a delete TextView and an edit TextView under a
 * ConstraintLayout root. mapBindings fills a 4-slot array: root in slot 0, title in 1, delete in 2
 * and edit in 3. The private constructor passes the three TextViews to the superclass in delete,
 * edit, title order. No expressions are bound, so executeBindings only clears the dirty flag that
 * invalidateAll sets before requesting a rebind.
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

public class MoreActionsBinding extends LaneMoreMenuBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.more_action_title, 1);
    sViewsWithIds.put(R.id.delete_button, 2);
    sViewsWithIds.put(R.id.edit_button, 3);
  }
  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public MoreActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MoreActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots go 2, 3, 1 to match the superclass parameters, so delete and edit come before the
    // title.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // Returns true from construction until the first executeBindings runs, because the constructor
    // ends with invalidateAll.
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
