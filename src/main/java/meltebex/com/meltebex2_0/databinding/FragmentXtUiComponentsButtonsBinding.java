/*
 * Binds a ScrollView-rooted layout with two text views, base_button and contrast_button, to
 * ThemeButtonsBinding. mapBindings() fills a 3-slot array, with the ScrollView at slot 0 and the
 * two text views at 1 and 2, which the private constructor passes to the superclass. With no
 * expressions to evaluate, the dirty flag only records whether a requested rebind has run.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentXtUiComponentsButtonsBinding extends ThemeButtonsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.base_button, 1);
    sViewsWithIds.put(R.id.contrast_button, 2);
  }

  @NonNull
  private final ScrollView rootLayout;

  /**
   * -1 sets every bit, so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  private long mDirtyFlags = -1;
  public FragmentXtUiComponentsButtonsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  private FragmentXtUiComponentsButtonsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] is base_button and bindings[2] is contrast_button, matching the ids mapped in
    // the static block.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The root here is a ScrollView, not a ConstraintLayout; casting slot 0 to a different view
    // type would throw ClassCastException during construction.
    this.rootLayout = (android.widget.ScrollView) bindings[0];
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

  /**
   * Marks the binding dirty under the lock, then calls requestRebind() outside it.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

}
