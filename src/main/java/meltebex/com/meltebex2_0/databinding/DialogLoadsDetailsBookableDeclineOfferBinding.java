/*
 * Binds the decline-offer dialog layout to the view fields of DeclineOfferDialogBinding and
 * evaluates no variables or expressions. mapBindings() walks the view tree into an 11-slot array:
 * slot 0 holds the root ConstraintLayout and slots 1 to 10 hold the views whose ids sViewsWithIds
 * lists. The private constructor hands those slots to the superclass. The dirty flag only records
 * whether a rebind is pending: invalidateAll() sets it and schedules a rebind, and
 * executeBindings() clears it without touching any view.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class DialogLoadsDetailsBookableDeclineOfferBinding extends DeclineOfferDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to a slot in the bindings array, and these numbers must match the indexes cast
    // in the private constructor. For example, R.id.bad_price is slot 5 and becomes the first
    // checkbox argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.sub_title, 2);
    sViewsWithIds.put(R.id.no_available_capacity, 3);
    sViewsWithIds.put(R.id.undesirable_lane, 4);
    sViewsWithIds.put(R.id.bad_price, 5);
    sViewsWithIds.put(R.id.other, 6);
    sViewsWithIds.put(R.id.decline_input, 7);
    sViewsWithIds.put(R.id.decline_edit, 8);
    sViewsWithIds.put(R.id.cancel, 9);
    sViewsWithIds.put(R.id.submit, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() clears it. The constructor's invalidateAll() then
   * replaces it with 1.
   */
  private long mDirtyFlags = -1;
  public DialogLoadsDetailsBookableDeclineOfferBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    // 11 is the array size: the root at slot 0 plus the ten ids mapped above.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
  }
  private DialogLoadsDetailsBookableDeclineOfferBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The local field count is 0 because nothing observable is bound, so no field bits are needed
    // beyond the single dirty mark.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
        );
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
