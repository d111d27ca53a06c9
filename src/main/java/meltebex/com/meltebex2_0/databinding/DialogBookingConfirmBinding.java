/*
 * Declares the view fields of a booking-confirm dialog layout with two sections: a booking
 * confirmation with a checkbox and cancel and confirm buttons, and a hazmat warning with a header,
 * body, image and yes and no buttons, plus a scroll view and title texts. A subclass supplies the
 * views through the protected constructor, which stores each one in a public final field. inflate
 * inflates R.layout.dialog_loads_details_bookable_booking_confirm through
 * ViewDataBinding.inflateInternal and returns the binding typed as this class.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBookingConfirmBinding extends ViewDataBinding {
  public final TextView buttonCancel;

  public final TextView buttonConfirm;

  public final AppCompatCheckBox checkbox;

  public final ConstraintLayout confirmBookingLayout;

  public final ConstraintLayout confirmHazmatLayout;

  public final TextView hazmatWarningBody;

  public final TextView hazmatWarningHeader;

  public final ImageView hazmatWarningImageView;

  public final TextView hazmatWarningNoButton;

  public final TextView hazmatWarningYesButton;

  public final ScrollView scrollView;

  public final TextView textAreYouSure;

  public final TextView title;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding. The fields are final, so each view
   * reference is fixed for the binding's lifetime.
   */
  protected DialogBookingConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonCancel, TextView buttonConfirm, AppCompatCheckBox checkbox,
      ConstraintLayout confirmBookingLayout, ConstraintLayout confirmHazmatLayout,
      TextView hazmatWarningBody, TextView hazmatWarningHeader, ImageView hazmatWarningImageView,
      TextView hazmatWarningNoButton, TextView hazmatWarningYesButton, ScrollView scrollView,
      TextView textAreYouSure, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.checkbox = checkbox;
    this.confirmBookingLayout = confirmBookingLayout;
    this.confirmHazmatLayout = confirmHazmatLayout;
    this.hazmatWarningBody = hazmatWarningBody;
    this.hazmatWarningHeader = hazmatWarningHeader;
    this.hazmatWarningImageView = hazmatWarningImageView;
    this.hazmatWarningNoButton = hazmatWarningNoButton;
    this.hazmatWarningYesButton = hazmatWarningYesButton;
    this.scrollView = scrollView;
    this.textAreYouSure = textAreYouSure;
    this.title = title;
  }

  public static DialogBookingConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookingConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout params.
    return ViewDataBinding.<DialogBookingConfirmBinding>inflateInternal(inflater, meltebex.com.meltebex2_0.R.layout.dialog_loads_details_bookable_booking_confirm, parent, attachToParent, bindingComponent);
  }
}
