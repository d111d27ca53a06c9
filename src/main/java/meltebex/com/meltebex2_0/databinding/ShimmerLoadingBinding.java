/*
 * Binds a root ShimmerFrameLayout and a LinearLayout found by R.id.shimmerViewContainer, passing
 * both to ShimmerEffectBinding with the root first. The root goes to the superclass, so this class
 * keeps no private view field. With no bound expressions, the binding methods only set and clear
 * one dirty bit.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

import meltebex.com.meltebex2_0.R;

public class ShimmerLoadingBinding extends ShimmerEffectBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmerViewContainer, 1);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  public ShimmerLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the root and 1 for the single id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ShimmerLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ShimmerFrameLayout) bindings[0]
        , (LinearLayout) bindings[1]
        );
    // Clears the shimmerLayout tag after the lookup, then records this binding on root for
    // DataBindingUtil.getBinding.
    this.shimmerLayout.setTag(null);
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
