/*
 * Binds a root FrameLayout that holds a FragmentContainerView and an included data-bound layout,
 * layout_loading. mapBindings creates the included binding in slot 1, and setContainedBinding
 * registers it as a child. From then on every invalidate, pending check and bind on this binding
 * is forwarded to that child.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import meltebex.com.meltebex2_0.R;

public class LoadingContainerBinding extends NavigationRootBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots match the array size. setIncludes(0, ...) says the view in slot 0, the root,
    // contains the include whose binding goes to slot 1.
    sIncludes =  new IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_loading"},
        new int[] {1},
        new int[] {R.layout.layout_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  public LoadingContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LoadingContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves dirty bit 0 for the included binding, which is why
    // invalidateAll uses 0x2L rather than 0x1L.
    super(bindingComponent, root, 1
        , (FragmentContainerView) bindings[2]
        , (LayoutLoadingBinding) bindings[1]
        , (FrameLayout) bindings[0]
        );
    setContainedBinding(this.loadingLayout);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    loadingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // clear.
    if (loadingLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the included layout's pending bindings in the same pass, so its views update together
    // with this one.
    ViewDataBinding.executeBindingsOn(loadingLayout);
  }
}
