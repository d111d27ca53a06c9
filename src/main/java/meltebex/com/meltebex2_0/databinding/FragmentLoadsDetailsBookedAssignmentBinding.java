/*
 * Declares typed, final references to the views of the booked-load assignment layout, two
 * InspectionImagesBinding fields, and static inflate methods that build a binding for that layout.
 * Every field is set once in the protected constructor; because the class is abstract, that
 * constructor runs only through a concrete subclass that supplies the views. The three-argument
 * inflate fills in the default binding component and defers to the overload that takes one, which
 * passes the layout resource to ViewDataBinding.inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;
import meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView;

public abstract class FragmentLoadsDetailsBookedAssignmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView driverDropdown;

  @NonNull
  public final TextInputLayout driverInput;

  @NonNull
  public final OverScrollNestedScrollView nsv;

  @NonNull
  public final InspectionImagesBinding postTripInspection;

  @NonNull
  public final InspectionImagesBinding preTripInspection;

  @NonNull
  public final AppCompatAutoCompleteTextView trackingDropdown;

  @NonNull
  public final TextInputLayout trackingInput;

  @NonNull
  public final AppCompatAutoCompleteTextView trailerDropdown;

  @NonNull
  public final TextInputLayout trailerInput;

  @NonNull
  public final LinearLayout trailerInspectionsContainer;

  @NonNull
  public final LottieAnimationView trailerInspectionsProgress;

  @NonNull
  public final AppCompatAutoCompleteTextView truckDropdown;

  @NonNull
  public final TextInputLayout truckInput;

  protected FragmentLoadsDetailsBookedAssignmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatAutoCompleteTextView driverDropdown,
      TextInputLayout driverInput, OverScrollNestedScrollView nsv, InspectionImagesBinding postTripInspection,
      InspectionImagesBinding preTripInspection, AppCompatAutoCompleteTextView trackingDropdown,
      TextInputLayout trackingInput, AppCompatAutoCompleteTextView trailerDropdown,
      TextInputLayout trailerInput, LinearLayout trailerInspectionsContainer,
      LottieAnimationView trailerInspectionsProgress, AppCompatAutoCompleteTextView truckDropdown,
      TextInputLayout truckInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverDropdown = driverDropdown;
    this.driverInput = driverInput;
    this.nsv = nsv;
    this.postTripInspection = postTripInspection;
    this.preTripInspection = preTripInspection;
    this.trackingDropdown = trackingDropdown;
    this.trackingInput = trackingInput;
    this.trailerDropdown = trailerDropdown;
    this.trailerInput = trailerInput;
    this.trailerInspectionsContainer = trailerInspectionsContainer;
    this.trailerInspectionsProgress = trailerInspectionsProgress;
    this.truckDropdown = truckDropdown;
    this.truckInput = truckInput;
  }

  /**
   * The default component comes from DataBindingUtil and is null unless the app installed one.
   * attachToRoot follows LayoutInflater rules, so with a null root the inflated view is returned
   * unattached.
   */
  @NonNull
  public static FragmentLoadsDetailsBookedAssignmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadsDetailsBookedAssignmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Deprecated; the three-argument overload reaches it with the default component.
    // inflateInternal inflates fragment_loads_details_booked_assignment and returns its binding as
    // this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_details_booked_assignment, root, attachToRoot, component);
  }
}
