/*
 * Binds the bookable-load bid screen to FragmentPlaceBidBinding and wires three included layouts
 * (header, load summary and keypad) as child bindings. mapBindings() fills an 11-slot array: slots
 * 0 and 1 hold the root and content ConstraintLayouts, slots 2 to 4 the included bindings and
 * slots 5 to 10 the id views. invalidateAll() dirties this binding and each child before
 * requesting a rebind. executeBindings() then clears the own flag and runs each child.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentLoadsDetailsBookableBidBinding extends FragmentPlaceBidBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 11 matches the bindings array. setIncludes(0, …) names the include directly under
    // the root (slot 0), which lands in slot 2. setIncludes(1, …) names the two includes under the
    // content layout (slot 1), which land in slots 3 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, new String[] {"meltebex_action_bar"},
        new int[] {2}, new int[] {R.layout.meltebex_action_bar});
    sIncludes.setIncludes(1, new String[] {"item_xt_load_summary", "layout_inspection_key_pad"},
        new int[] {3, 4}, new int[] {R.layout.item_xt_load_summary, R.layout.layout_inspection_key_pad});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nsv, 5);
    sViewsWithIds.put(R.id.submit_message, 6);
    sViewsWithIds.put(R.id.bid_total, 7);
    sViewsWithIds.put(R.id.hold_bid_action_button, 8);
    sViewsWithIds.put(R.id.after_hours_warning, 9);
    sViewsWithIds.put(R.id.place_bid, 10);
  }

  @NonNull
  private final ConstraintLayout contentLayout;

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;
  public FragmentLoadsDetailsBookableBidBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
  }
  private FragmentLoadsDetailsBookableBidBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (meltebex.com.meltebex2_0.databinding.HeaderBinding) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (meltebex.com.meltebex2_0.databinding.KeypadBinding) bindings[4]
        , (meltebex.com.meltebex2_0.databinding.LoadSummaryItemBinding) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        );
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Runs after super() has assigned header, loadItemLayout and keyPad, and marks each one as
    // contained in this binding.
    setContainedBinding(header);
    setContainedBinding(loadItemLayout);
    setContainedBinding(keyPad);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Children bind after the own flag is cleared and outside the lock, in the order header, load
    // summary, keypad.
    executeBindingsOn(header);
    executeBindingsOn(loadItemLayout);
    executeBindingsOn(keyPad);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when the own flag is zero. The first child that reports pending work returns
    // true without the rest being asked.
    if (header.hasPendingBindings()) {
      return true;
    }
    if (loadItemLayout.hasPendingBindings()) {
      return true;
    }
    if (keyPad.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Nonzero, so hasPendingBindings() returns true. The included bindings are marked as well before requestRebind() is
      // called.
      mDirtyFlags = 8;
    }
    header.invalidateAll();
    loadItemLayout.invalidateAll();
    keyPad.invalidateAll();
    requestRebind();
  }

}
