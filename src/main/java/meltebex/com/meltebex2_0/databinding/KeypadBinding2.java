/*
 * Binds a numeric keypad layout: ten digit TextViews and an ImageView backspace inside a
 * ConstraintLayout. mapBindings fills a 12-slot array, with slot 0 for the root and slots 1 to 11
 * as listed in sViewsWithIds. The private constructor hands those views to the superclass. No
 * expressions are bound. invalidateAll flags the binding and requests a rebind, and
 * executeBindings only clears the flag, after which hasPendingBindings returns false.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class KeypadBinding2 extends KeypadBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Digits one to nine take slots 1 to 9, zero takes slot 10 and backspace takes slot 11. That
    // is why the public constructor asks for 12 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.one, 1);
    sViewsWithIds.put(R.id.two, 2);
    sViewsWithIds.put(R.id.three, 3);
    sViewsWithIds.put(R.id.four, 4);
    sViewsWithIds.put(R.id.five, 5);
    sViewsWithIds.put(R.id.six, 6);
    sViewsWithIds.put(R.id.seven, 7);
    sViewsWithIds.put(R.id.eight, 8);
    sViewsWithIds.put(R.id.nine, 9);
    sViewsWithIds.put(R.id.zero, 10);
    sViewsWithIds.put(R.id.backspace, 11);
  }
  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public KeypadBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private KeypadBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slot 11 is cast to ImageView. The digit slots follow the superclass parameter order,
    // e.g. 8, then 5, then 4, not numeric order, so a reordered list would bind a key to the wrong
    // digit without any error.
    super(bindingComponent, root, 0
        , (ImageView) bindings[11]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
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
