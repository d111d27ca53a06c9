/*
 * Binds a customer details screen: an address, a date and facility texts, contact and notes
 * sections, a back button and a location icon. The static `inflate` methods inflate
 * `fragment_loads_details_customer` and return this binding, with the library creating the
 * concrete subclass. That subclass hands every view to the constructor, and callers then use the
 * public final fields instead of `findViewById`.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsDetailsCustomerBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView amenitiesInfoHeader;

  @NonNull
  public final ImageView backButton;

  /**
   * A constraint helper, not visible content: it sits at the edge of the views it references so
   * that others can align to that edge.
   */
  @NonNull
  public final Barrier contactInfoBarrier;

  @NonNull
  public final TextView contactInfoCall;

  @NonNull
  public final TextView contactInfoCustomer;

  @NonNull
  public final TextView contactInfoHeader;

  @NonNull
  public final TextView contactInfoMessage;

  @NonNull
  public final TextView date;

  /**
   * A plain `View`, because a divider needs no widget behavior.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dropYard;

  @NonNull
  public final TextView earlyArrival;

  @NonNull
  public final TextView facilities;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView notesHeader;

  @NonNull
  public final TextView overNight;

  /**
   * The arguments are ordered by field name, so the concrete subclass must pass views in that same
   * order. `_localFieldCount` goes to `ViewDataBinding` for tracking observable fields.
   */
  protected LoadsDetailsCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView amenitiesInfoHeader, ImageView backButton,
      Barrier contactInfoBarrier, TextView contactInfoCall, TextView contactInfoCustomer,
      TextView contactInfoHeader, TextView contactInfoMessage, TextView date, View divider,
      TextView dropYard, TextView earlyArrival, TextView facilities, TextView header,
      ImageView locationIcon, TextView notes, TextView notesHeader, TextView overNight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.amenitiesInfoHeader = amenitiesInfoHeader;
    this.backButton = backButton;
    this.contactInfoBarrier = contactInfoBarrier;
    this.contactInfoCall = contactInfoCall;
    this.contactInfoCustomer = contactInfoCustomer;
    this.contactInfoHeader = contactInfoHeader;
    this.contactInfoMessage = contactInfoMessage;
    this.date = date;
    this.divider = divider;
    this.dropYard = dropYard;
    this.earlyArrival = earlyArrival;
    this.facilities = facilities;
    this.header = header;
    this.locationIcon = locationIcon;
    this.notes = notes;
    this.notesHeader = notesHeader;
    this.overNight = overNight;
  }

  public static LoadsDetailsCustomerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component was set through `DataBindingUtil.setDefaultComponent`, which may be
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass a component explicitly; the three-argument form above covers the
   * usual case.
   */
  @Deprecated
  public static LoadsDetailsCustomerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When `attachToRoot` is false, `root` only supplies layout parameters and the returned
    // binding's root view is not yet added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_details_customer, root, attachToRoot, component);
  }
}
