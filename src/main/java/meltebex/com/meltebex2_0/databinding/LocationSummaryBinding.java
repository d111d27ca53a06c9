/*
 * Binds a location summary screen with a header, summary text, a recycler list, and a confirm
 * button. It also has left and right button groups, each holding an icon and two texts.
 * mapBindings returns a 16-slot array. Slot 0, the ConstraintLayout root, is passed to the
 * superclass with the other fifteen views instead of being kept in a private field here.
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears
 * mDirtyFlags because nothing is bound.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import meltebex.com.meltebex2_0.R;

public class LocationSummaryBinding extends TrailerSelectionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids 1 to 15 index the array. The barrier in slot 6 sits between the recycler and button
    // views in the list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.location_summary, 2);
    sViewsWithIds.put(R.id.location_divider, 3);
    sViewsWithIds.put(R.id.recycler, 4);
    sViewsWithIds.put(R.id.button_divider, 5);
    sViewsWithIds.put(R.id.barrier, 6);
    sViewsWithIds.put(R.id.left_button_container, 7);
    sViewsWithIds.put(R.id.phone_icon, 8);
    sViewsWithIds.put(R.id.left_button_main_text, 9);
    sViewsWithIds.put(R.id.left_button_secondary_text, 10);
    sViewsWithIds.put(R.id.right_button_container, 11);
    sViewsWithIds.put(R.id.number_pad_icon, 12);
    sViewsWithIds.put(R.id.right_button_main_text, 13);
    sViewsWithIds.put(R.id.right_button_secondary_text, 14);
    sViewsWithIds.put(R.id.confirm_button, 15);
  }
  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;

  public LocationSummaryBinding(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots are the root in slot 0 plus the fifteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private LocationSummaryBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast order follows the superclass constructor. It starts with the Barrier in slot 6 and
    // ends with the root ConstraintLayout in slot 0.
    super(bindingComponent, root, 0
        , (Barrier) bindings[6]
        , (View) bindings[5]
        , (TextView) bindings[15]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (View) bindings[3]
        , (TextView) bindings[2]
        , (ImageView) bindings[12]
        , (ImageView) bindings[8]
        , (RecyclerView) bindings[4]
        , (ConstraintLayout) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (ConstraintLayout) bindings[0]
        );
    // this.root is the superclass field filled from slot 0, not the root parameter. Its tag is
    // cleared, then setRootTag stores the binding on the root view.
    this.root.setTag(null);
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
