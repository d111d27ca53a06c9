/*
 * Gives typed access to the views of the bookable-load bid confirmation dialog layout. The
 * protected constructor stores each view a concrete subclass hands it. The inflate methods create
 * the binding from R.layout.dialog_loads_details_bookable_bid_confirm, and the three-argument form
 * adds the default binding component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public abstract class BidConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView bidPriceLabel;

  @NonNull
  public final TextView bidPriceText;

  @NonNull
  public final TextView confirmBid;

  @NonNull
  public final TextView goBack;

  /**
   * A ConstraintLayout Guideline is an invisible positioning aid; it is exposed like the other
   * views but displays nothing.
   */
  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final TextView loadPriceLabel;

  @NonNull
  public final TextView loadPriceText;

  @NonNull
  public final TextInputEditText notesEdit;

  @NonNull
  public final TextInputLayout notesInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warningMessage;

  /**
   * Each argument lands in the field of the same name with no null check. Several neighbouring
   * parameters share the TextView type, so a swapped argument would still compile; the order must
   * match the subclass call.
   */
  protected BidConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bidPriceLabel, TextView bidPriceText, TextView confirmBid, TextView goBack,
      Guideline guidelineTwo, TextView loadPriceLabel, TextView loadPriceText,
      TextInputEditText notesEdit, TextInputLayout notesInput, TextView title,
      TextView warningMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bidPriceLabel = bidPriceLabel;
    this.bidPriceText = bidPriceText;
    this.confirmBid = confirmBid;
    this.goBack = goBack;
    this.guidelineTwo = guidelineTwo;
    this.loadPriceLabel = loadPriceLabel;
    this.loadPriceText = loadPriceText;
    this.notesEdit = notesEdit;
    this.notesInput = notesInput;
    this.title = title;
    this.warningMessage = warningMessage;
  }

  @NonNull
  public static BidConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that the three-argument form routes to. When attachToRoot is false, root,
   * which may be null, only supplies layout parameters; when true, the new views are added to it.
   */
  @NonNull
  @Deprecated
  public static BidConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BidConfirmDialogBinding>inflateInternal(inflater, R.layout.dialog_loads_details_bookable_bid_confirm, root, attachToRoot, component);
  }
}
