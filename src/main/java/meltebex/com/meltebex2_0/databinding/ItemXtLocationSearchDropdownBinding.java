/*
 * Binds a location search dropdown item to LocationSearchItemBinding: an icon ImageView and two
 * text views, main and label, under a ConstraintLayout root. mapBindings() fills a 4-slot array,
 * with slot 0 the root and slots 1 to 3 the id views. The private constructor passes the icon,
 * label and main text up in that order. No data is bound, so the dirty flag only tracks a pending
 * rebind.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class ItemXtLocationSearchDropdownBinding extends LocationSearchItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_icon, 1);
    sViewsWithIds.put(R.id.text_main, 2);
    sViewsWithIds.put(R.id.text_label, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;
  public ItemXtLocationSearchDropdownBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }
  private ItemXtLocationSearchDropdownBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[3] (text_label) comes before bindings[2] (text_main) because the arguments follow
    // the superclass parameter order, not the slot numbers.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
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
