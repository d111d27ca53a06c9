/*
 * Binds a location-services settings block under a root ConstraintLayout: a header, an auto
 * check-in label, a message text and a SwitchMaterial toggle. mapBindings fills a five-slot array.
 * The four views go to LocationSettingsBinding and the root stays in mboundView0. No expressions
 * are bound, so a rebind only resets the dirty flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.switchmaterial.SwitchMaterial;

import meltebex.com.meltebex2_0.R;

public class LocationServicesSettingsBinding extends LocationSettingsBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.location_services_header, 1);
    sViewsWithIds.put(R.id.auto_check_in_label, 2);
    sViewsWithIds.put(R.id.location_services_toggle, 3);
    sViewsWithIds.put(R.id.location_services_message, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;
  public LocationServicesSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LocationServicesSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in superclass order, not slot order: label from slot 2, header from slot 1, message
    // from slot 4, toggle from slot 3. The three TextViews could be swapped without any cast
    // error.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        , (SwitchMaterial) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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

  /**
   * Clearing the flag is the whole bind step. hasPendingBindings then reports false until
   * invalidateAll sets the bit again.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
