/*
 * Declares typed references to the views of the load-search screen, including a map view, a
 * cluster list, a bottom-sheet container and the search form, plus one bindable flag,
 * hideBackArrow. The constructor assigns the sixteen view fields once. The flag's value lives in
 * mHideBackArrow, the setter for it is left abstract for a subclass, and the getter returns the
 * stored value. Static inflate methods build the binding from fragment_loads_search, and the
 * three-argument one supplies the default component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.maps.MapView;

import meltebex.com.meltebex2_0.R;

public abstract class FragmentLoadsSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionSheet;

  @NonNull
  public final ImageView actionSheetIndicator;

  @NonNull
  public final View animatedSearchFormBackground;

  @NonNull
  public final FragmentContainerView bottomSheetContainer;

  @NonNull
  public final RecyclerView clusterRecycler;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView destinationLocationView;

  @NonNull
  public final ImageView filtersButton;

  @NonNull
  public final TextView filtersButtonBadge;

  @NonNull
  public final MapView fullMapView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView middleArrow;

  @NonNull
  public final TextView originLocationView;

  @NonNull
  public final TextView returnToMapButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final ConstraintLayout searchFormContainer;

  /**
   * Starts false, the Java default for boolean, and is protected so a subclass can write it.
   */
  protected boolean mHideBackArrow;

  /**
   * Assigns the sixteen views in argument order. mHideBackArrow is not touched here and stays
   * false unless a subclass writes it.
   */
  protected FragmentLoadsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionSheet, ImageView actionSheetIndicator,
      View animatedSearchFormBackground, FragmentContainerView bottomSheetContainer,
      RecyclerView clusterRecycler, ConstraintLayout content, TextView destinationLocationView,
      ImageView filtersButton, TextView filtersButtonBadge, MapView fullMapView, ImageView imageBack,
      ImageView middleArrow, TextView originLocationView, TextView returnToMapButton,
      TextView searchButton, ConstraintLayout searchFormContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSheet = actionSheet;
    this.actionSheetIndicator = actionSheetIndicator;
    this.animatedSearchFormBackground = animatedSearchFormBackground;
    this.bottomSheetContainer = bottomSheetContainer;
    this.clusterRecycler = clusterRecycler;
    this.content = content;
    this.destinationLocationView = destinationLocationView;
    this.filtersButton = filtersButton;
    this.filtersButtonBadge = filtersButtonBadge;
    this.fullMapView = fullMapView;
    this.imageBack = imageBack;
    this.middleArrow = middleArrow;
    this.originLocationView = originLocationView;
    this.returnToMapButton = returnToMapButton;
    this.searchButton = searchButton;
    this.searchFormContainer = searchFormContainer;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and whether storing it schedules a
   * rebind.
   */
  public abstract void setHideBackArrow(boolean hideBackArrow);

  /**
   * Returns the stored field directly, with no lock and no rebind.
   */
  public boolean getHideBackArrow() {
    return mHideBackArrow;
  }

  @NonNull
  public static FragmentLoadsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With a null root, attachToRoot has no effect and
    // the view comes back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload reached by the one above; it inflates fragment_loads_search through
    // inflateInternal and returns that binding as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_search, root, attachToRoot, component);
  }
}
