/*
 * Gives screen code typed, final references to the views of the loads active-filters layout, so no
 * view needs a lookup by id. A concrete subclass maps the inflated views and passes them to the
 * protected constructor, which stores each one in the field of the same name. The static inflate
 * methods are the entry point: the three-argument form adds the app's default binding component,
 * and the four-argument form inflates R.layout.fragment_loads_active_filters through
 * ViewDataBinding. Two fields hold nested bindings for included layouts rather than plain views,
 * and header is the only field allowed to be null.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public abstract class ActiveFiltersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout assignmentContainer;

  /**
   * Date inputs come in pairs: each ...Edit text view has a ...Input field of matching name.
   * TextInputLayout is the Material container that shows hint and error text for a field. The
   * pattern repeats for the booked pickup and drop-off start and end dates.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView bookedDropoffEndDateEdit;

  @NonNull
  public final TextInputLayout bookedDropoffEndDateInput;

  @NonNull
  public final AppCompatAutoCompleteTextView bookedDropoffStartDateEdit;

  @NonNull
  public final TextInputLayout bookedDropoffStartDateInput;

  @NonNull
  public final AppCompatAutoCompleteTextView bookedPickupEndDateEdit;

  @NonNull
  public final TextInputLayout bookedPickupEndDateInput;

  @NonNull
  public final AppCompatAutoCompleteTextView bookedPickupStartDateEdit;

  @NonNull
  public final TextInputLayout bookedPickupStartDateInput;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView dateRangeLabel;

  @NonNull
  public final TextInputEditText destinationEdit;

  @NonNull
  public final TextInputLayout destinationInput;

  @NonNull
  public final TextView destinationLabel;

  @NonNull
  public final LinearLayout driversContainer;

  @NonNull
  public final View driversDivider;

  @NonNull
  public final RecyclerView driversRecycler;

  @NonNull
  public final TextView dropOffSubTitle;

  @Nullable
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final View locationDivider;

  @NonNull
  public final TextView locationHeader;

  @NonNull
  public final TextInputEditText originEdit;

  @NonNull
  public final TextInputLayout originInput;

  @NonNull
  public final TextView originLabel;

  @NonNull
  public final TextView pickupSubTitle;

  @NonNull
  public final TextView priceRangeLabel;

  /**
   * A binding for an included layout, not a view; the range inputs inside it are reached as fields
   * of this nested binding.
   */
  @NonNull
  public final RangeInputLayoutBinding rateRangeLayout;

  @NonNull
  public final TextView resetDateRanges;

  @NonNull
  public final TextView resetFilters;

  @NonNull
  public final TextView resultsCountText;

  /**
   * A Lottie animation view, so its playback is driven through the Lottie API on this reference,
   * for example playAnimation and cancelAnimation.
   */
  @NonNull
  public final LottieAnimationView resultsLoading;

  @NonNull
  public final TextView selectAllStatus;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final RecyclerView statusRecycler;

  @NonNull
  public final LinearLayout trailersContainer;

  @NonNull
  public final View trailersDivider;

  @NonNull
  public final RecyclerView trailersRecycler;

  @NonNull
  public final LinearLayout trucksContainer;

  @NonNull
  public final View trucksDivider;

  @NonNull
  public final RecyclerView trucksRecycler;

  protected ActiveFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout assignmentContainer,
      AppCompatAutoCompleteTextView bookedDropoffEndDateEdit,
      TextInputLayout bookedDropoffEndDateInput,
      AppCompatAutoCompleteTextView bookedDropoffStartDateEdit,
      TextInputLayout bookedDropoffStartDateInput,
      AppCompatAutoCompleteTextView bookedPickupEndDateEdit,
      TextInputLayout bookedPickupEndDateInput,
      AppCompatAutoCompleteTextView bookedPickupStartDateEdit,
      TextInputLayout bookedPickupStartDateInput, View bottomLine, TextView dateRangeLabel,
      TextInputEditText destinationEdit, TextInputLayout destinationInput,
      TextView destinationLabel, LinearLayout driversContainer, View driversDivider,
      RecyclerView driversRecycler, TextView dropOffSubTitle, HeaderBinding header,
      LinearLayout locationContainer, View locationDivider, TextView locationHeader,
      TextInputEditText originEdit, TextInputLayout originInput, TextView originLabel,
      TextView pickupSubTitle, TextView priceRangeLabel, RangeInputLayoutBinding rateRangeLayout,
      TextView resetDateRanges, TextView resetFilters, TextView resultsCountText,
      LottieAnimationView resultsLoading, TextView selectAllStatus, TextView statusLabel,
      RecyclerView statusRecycler, LinearLayout trailersContainer, View trailersDivider,
      RecyclerView trailersRecycler, LinearLayout trucksContainer, View trucksDivider,
      RecyclerView trucksRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignmentContainer = assignmentContainer;
    this.bookedDropoffEndDateEdit = bookedDropoffEndDateEdit;
    this.bookedDropoffEndDateInput = bookedDropoffEndDateInput;
    this.bookedDropoffStartDateEdit = bookedDropoffStartDateEdit;
    this.bookedDropoffStartDateInput = bookedDropoffStartDateInput;
    this.bookedPickupEndDateEdit = bookedPickupEndDateEdit;
    this.bookedPickupEndDateInput = bookedPickupEndDateInput;
    this.bookedPickupStartDateEdit = bookedPickupStartDateEdit;
    this.bookedPickupStartDateInput = bookedPickupStartDateInput;
    this.bottomLine = bottomLine;
    this.dateRangeLabel = dateRangeLabel;
    this.destinationEdit = destinationEdit;
    this.destinationInput = destinationInput;
    this.destinationLabel = destinationLabel;
    this.driversContainer = driversContainer;
    this.driversDivider = driversDivider;
    this.driversRecycler = driversRecycler;
    this.dropOffSubTitle = dropOffSubTitle;
    // Stored as passed, null included, which matches the @Nullable on the field.
    this.header = header;
    this.locationContainer = locationContainer;
    this.locationDivider = locationDivider;
    this.locationHeader = locationHeader;
    this.originEdit = originEdit;
    this.originInput = originInput;
    this.originLabel = originLabel;
    this.pickupSubTitle = pickupSubTitle;
    this.priceRangeLabel = priceRangeLabel;
    this.rateRangeLayout = rateRangeLayout;
    this.resetDateRanges = resetDateRanges;
    this.resetFilters = resetFilters;
    this.resultsCountText = resultsCountText;
    this.resultsLoading = resultsLoading;
    this.selectAllStatus = selectAllStatus;
    this.statusLabel = statusLabel;
    this.statusRecycler = statusRecycler;
    this.trailersContainer = trailersContainer;
    this.trailersDivider = trailersDivider;
    this.trailersRecycler = trailersRecycler;
    this.trucksContainer = trucksContainer;
    this.trucksDivider = trucksDivider;
    this.trucksRecycler = trucksRecycler;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent(), the app-wide component set with
   * DataBindingUtil.setDefaultComponent; it is null when none has been set.
   */
  @NonNull
  public static ActiveFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that the three-argument form routes to. With attachToRoot true the new
   * views are added to root. With false, root, which may be null, only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActiveFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library has registered for
    // it, typed by the explicit type argument.
    return ViewDataBinding.<ActiveFiltersBinding>inflateInternal(inflater, R.layout.fragment_loads_active_filters, root, attachToRoot, component);
  }
}
