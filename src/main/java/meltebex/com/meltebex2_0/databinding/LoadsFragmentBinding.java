/*
 * Binds a loads screen that has a title, plus, search and filter buttons, a filter badge, a search
 * field, a TabLayout and a ViewPager2. mapBindings finds eleven views by id plus the root
 * ConstraintLayout. The eleven go to LoadsActiveBinding and the root is kept in mboundView0.
 * Nothing is bound from expressions, so the three binding methods only manage one dirty bit.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public class LoadsFragmentBinding extends LoadsActiveBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 11 follow the order the ids are listed in; slot 0 is reserved for the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.plus_button, 2);
    sViewsWithIds.put(R.id.search_button, 3);
    sViewsWithIds.put(R.id.filters_button, 4);
    sViewsWithIds.put(R.id.filters_button_badge, 5);
    sViewsWithIds.put(R.id.search_container, 6);
    sViewsWithIds.put(R.id.search_input, 7);
    sViewsWithIds.put(R.id.search_edit, 8);
    sViewsWithIds.put(R.id.loads_container, 9);
    sViewsWithIds.put(R.id.loads_tabs, 10);
    sViewsWithIds.put(R.id.pager, 11);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;
  public LoadsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private LoadsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in a different order from the slots, starting with
    // filters_button from slot 4 and ending with title from slot 1. Three ImageButtons (slots 4, 2
    // and 3) share a type, so swapping them would compile and run but wire the wrong buttons.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[9]
        , (TabLayout) bindings[10]
        , (ViewPager2) bindings[11]
        , (ImageButton) bindings[2]
        , (ImageButton) bindings[3]
        , (FrameLayout) bindings[6]
        , (TextInputEditText) bindings[8]
        , (TextInputLayout) bindings[7]
        , (TextView) bindings[1]
        );
    // The root is the only view kept in this class, and its tag is cleared once the lookup is
    // done.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Running invalidateAll right after construction schedules the first, empty, bind pass through
    // requestRebind.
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
