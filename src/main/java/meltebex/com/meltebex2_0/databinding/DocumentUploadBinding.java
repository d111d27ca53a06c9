/*
 * Binds the document upload row layout. The public constructor has mapBindings walk the root view
 * once and return a nine-slot array: slot 0 holds the ConstraintLayout root, and slots 1 to 8 hold
 * the views listed in sViewsWithIds. The private constructor casts those slots into the superclass
 * fields. The layout has no variables, so executeBindings only clears mDirtyFlags. invalidateAll
 * marks the binding dirty and schedules a rebind, and hasPendingBindings returns true until that
 * rebind runs.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class DocumentUploadBinding extends DocumentItemBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot numbers must stay within 1 to 8,
    // because the array below is sized 9 and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.document_image, 1);
    sViewsWithIds.put(R.id.text, 2);
    sViewsWithIds.put(R.id.message, 3);
    sViewsWithIds.put(R.id.retry_upload, 4);
    sViewsWithIds.put(R.id.replace_document, 5);
    sViewsWithIds.put(R.id.loading_barrier, 6);
    sViewsWithIds.put(R.id.loading_bar, 7);
    sViewsWithIds.put(R.id.arrow, 8);
  }
  // all bits set: everything starts out dirty
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public DocumentUploadBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DocumentUploadBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The zero means no observable fields are tracked. The casts follow the superclass parameter
    // order rather than slot order, so slot 8 (the arrow ImageView) comes first and slot 2 comes
    // last.
    super(bindingComponent, root, 0
        , (ImageView) bindings[8]
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[7]
        , (Barrier) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag on the root layout, then setRootTag stores this binding on the root view so
    // the binding can be found from that view later.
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
