/*
 * Base binding for the booked tracking-type selection screen, exposing its header, list, layout
 * root and save button as final fields. inflate looks up the default binding component and passes
 * it to inflateWithComponent, which inflates
 * R.layout.fragment_loads_details_booked_tracking_type_selection through inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsBookedTrackingTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This root is a layout view held by the binding. It is separate from the _root passed to the
   * base constructor and from the root ViewGroup parameter of the static inflate methods.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView saveButton;

  /**
   * Parameters are alphabetical by field name (header, recycler, root, saveButton), which is the
   * order a subclass must supply views in.
   */
  protected LoadsBookedTrackingTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView header, RecyclerView recycler, ConstraintLayout root,
      TextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recycler = recycler;
    this.root = root;
    this.saveButton = saveButton;
  }

  @NonNull
  public static LoadsBookedTrackingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inside these static methods, root means the parent ViewGroup argument, not the field of the
    // same name; with attachToRoot true, the new view is added to it.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadsBookedTrackingTypeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable java.lang.Object component) {
    // The returned binding's fields are already set to views from this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_details_booked_tracking_type_selection, root, attachToRoot, component);
  }
}
