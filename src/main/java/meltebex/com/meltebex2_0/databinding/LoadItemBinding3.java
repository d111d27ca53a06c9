/*
 * Binds a load list item with a more-menu, a load count, extra info, a pickup block and a delivery
 * block. mapBindings finds sixteen views by id plus the root, and the constructor feeds all
 * seventeen into LanePostedTruckBinding. The root slot is passed as one of the ConstraintLayout
 * arguments, so the class keeps no separate root field. Dirty tracking is a single flag because
 * nothing is bound from expressions.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import meltebex.com.meltebex2_0.R;

public class LoadItemBinding3 extends LanePostedTruckBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow this table, not the view tree: slot 1 is the clickable more-menu area,
   * slot 6 the right barrier and slot 16 the floating label, with the root in slot 0.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.more_menu_clickable_area, 1);
    sViewsWithIds.put(R.id.load_item_layout, 2);
    sViewsWithIds.put(R.id.more_menu, 3);
    sViewsWithIds.put(R.id.load_count, 4);
    sViewsWithIds.put(R.id.extra_info, 5);
    sViewsWithIds.put(R.id.barrier_right, 6);
    sViewsWithIds.put(R.id.pickup_container, 7);
    sViewsWithIds.put(R.id.pickup_icon, 8);
    sViewsWithIds.put(R.id.pickup_icon_divider, 9);
    sViewsWithIds.put(R.id.pickup_address, 10);
    sViewsWithIds.put(R.id.pickup_date, 11);
    sViewsWithIds.put(R.id.delivery_container, 12);
    sViewsWithIds.put(R.id.delivery_icon, 13);
    sViewsWithIds.put(R.id.delivery_address, 14);
    sViewsWithIds.put(R.id.delivery_date, 15);
    sViewsWithIds.put(R.id.floating_label, 16);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  public LoadItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 = 1 root + 16 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private LoadItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, starting with the Barrier from slot 6 and
    // ending with the pickup icon divider View from slot 9. Four arguments share the
    // ConstraintLayout type (slots 12, 0, 2 and 7), so a swapped index would pass the cast and
    // bind the wrong container.
    super(bindingComponent, root, 0
        , (Barrier) bindings[6]
        , (TextView) bindings[14]
        , (ConstraintLayout) bindings[12]
        , (TextView) bindings[15]
        , (ImageView) bindings[13]
        , (TextView) bindings[5]
        , (TextView) bindings[16]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[3]
        , (View) bindings[1]
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[7]
        , (TextView) bindings[11]
        , (ImageView) bindings[8]
        , (View) bindings[9]
        );
    this.itemLoadsFeedForegroundView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
