/*
 * Gives typed access to the views of the booked-load journey layout: a custom
 * OverScrollNestedScrollView, a route RecyclerView with its container and label, and a tracking
 * area with date, message and switch. A concrete subclass supplies the views to the protected
 * constructor. The static inflate methods build the binding from
 * R.layout.fragment_loads_details_booked_journey, and the three-argument form passes the default
 * binding component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import meltebex.com.meltebex2_0.R;
import meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView;

public abstract class BookedJourneyBinding extends ViewDataBinding {
  /**
   * Typed as the app's own OverScrollNestedScrollView rather than a framework class, so its own
   * methods can be called through this field without a cast.
   */
  @NonNull
  public final OverScrollNestedScrollView nsv;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout routeContainer;

  @NonNull
  public final TextView routeSectionLabel;

  @NonNull
  public final ConstraintLayout trackingContainer;

  @NonNull
  public final TextView trackingDate;

  @NonNull
  public final TextView trackingMessage;

  /**
   * A Material switch; code reads and sets its checked state through this reference.
   */
  @NonNull
  public final SwitchMaterial trackingSwitch;

  /**
   * Stores each view as passed, with no null check. The three TextView parameters can be swapped
   * without a compile error, so the argument order must match the subclass call.
   */
  protected BookedJourneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OverScrollNestedScrollView nsv, RecyclerView recycler, LinearLayout routeContainer,
      TextView routeSectionLabel, ConstraintLayout trackingContainer, TextView trackingDate,
      TextView trackingMessage, SwitchMaterial trackingSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nsv = nsv;
    this.recycler = recycler;
    this.routeContainer = routeContainer;
    this.routeSectionLabel = routeSectionLabel;
    this.trackingContainer = trackingContainer;
    this.trackingDate = trackingDate;
    this.trackingMessage = trackingMessage;
    this.trackingSwitch = trackingSwitch;
  }

  @NonNull
  public static BookedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookedJourneyBinding>inflateInternal(inflater, R.layout.fragment_loads_details_booked_journey, root, attachToRoot, component);
  }
}
