/*
 * Binds a booked-location row that has editable entrance and exit dates and times. mapBindings
 * locates seventeen views by id plus the root, and the constructor passes all eighteen to
 * BookedLocationItemBinding, the root included, so this class keeps no separate root field. The
 * edit controls come in pairs, each a TextInputLayout with an AppCompatAutoCompleteTextView. As
 * nothing is bound from expressions, the dirty-flag methods only track whether a rebind was
 * requested.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public class LoadDetailsEditBinding extends BookedLocationItemBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.address, 3);
    sViewsWithIds.put(R.id.carrot, 4);
    sViewsWithIds.put(R.id.date, 5);
    sViewsWithIds.put(R.id.customer, 6);
    sViewsWithIds.put(R.id.entrance_date, 7);
    sViewsWithIds.put(R.id.entrance_date_edit, 8);
    sViewsWithIds.put(R.id.entrance_time, 9);
    sViewsWithIds.put(R.id.entrance_time_edit, 10);
    sViewsWithIds.put(R.id.exit_date, 11);
    sViewsWithIds.put(R.id.exit_date_edit, 12);
    sViewsWithIds.put(R.id.exit_time, 13);
    sViewsWithIds.put(R.id.exit_time_edit, 14);
    sViewsWithIds.put(R.id.enter_button, 15);
    sViewsWithIds.put(R.id.exit_button, 16);
    sViewsWithIds.put(R.id.divider, 17);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  public LoadDetailsEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots: slot 0 for the root and slots 1 to 17 for the ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private LoadDetailsEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameters, not the slots: slot 3 (R.id.address) comes first and
    // slot 1 (R.id.icon) second to last. A wrong index throws ClassCastException at construction
    // only when the types differ. Swapping two TextView or two AppCompatAutoCompleteTextView slots
    // would silently bind the wrong views, for example entrance and exit edits.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (View) bindings[17]
        , (TextView) bindings[15]
        , (TextInputLayout) bindings[7]
        , (AppCompatAutoCompleteTextView) bindings[8]
        , (TextInputLayout) bindings[9]
        , (AppCompatAutoCompleteTextView) bindings[10]
        , (TextView) bindings[16]
        , (TextInputLayout) bindings[11]
        , (AppCompatAutoCompleteTextView) bindings[12]
        , (TextInputLayout) bindings[13]
        , (AppCompatAutoCompleteTextView) bindings[14]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Resets the container view's tag, and setRootTag then stores this binding on root so
    // DataBindingUtil.getBinding can find it later.
    this.container.setTag(null);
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
