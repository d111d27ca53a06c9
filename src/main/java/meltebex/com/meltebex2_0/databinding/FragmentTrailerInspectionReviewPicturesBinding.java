/*
 * Binds a trailer picture review layout to TrailerPictureReviewBinding: a header, a picture
 * recycler, an action container and redo and confirm views. mapBindings() fills a 6-slot array
 * with the root ConstraintLayout at 0 and the five id views at 1 to 5, which the private
 * constructor casts and passes up. No data is bound: invalidateAll() marks the binding dirty and
 * schedules a rebind, and executeBindings() only clears the mark.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentTrailerInspectionReviewPicturesBinding extends TrailerPictureReviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.trailer_picture_recycler, 2);
    sViewsWithIds.put(R.id.action_buttons_container, 3);
    sViewsWithIds.put(R.id.redo_page, 4);
    sViewsWithIds.put(R.id.confirm_button, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() clears it. The constructor's invalidateAll()
   * replaces it with 1.
   */
  private long mDirtyFlags = -1;
  public FragmentTrailerInspectionReviewPicturesBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
  }
  private FragmentTrailerInspectionReviewPicturesBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Cast order follows the superclass parameters: bindings[3], the action_buttons_container
    // ConstraintLayout, comes first, followed by confirm_button from slot 5.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    // Slot 0 is the root. Its tag is cleared, and setRootTag(root) then stores this binding on the
    // root view.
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

  /**
   * Returns true exactly while mDirtyFlags is nonzero. It is read under the same lock that executeBindings() and
   * invalidateAll() write under.
   */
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
