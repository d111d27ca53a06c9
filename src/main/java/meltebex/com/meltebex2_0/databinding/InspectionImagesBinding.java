/*
 * Holds typed references to the views of an inspection images screen. These are four ImageView and
 * ProgressBar pairs named back, driver, front and passenger, plus a title, status texts, an icon,
 * an overall progress bar and an error row with retry and cancel actions. A subclass passes every
 * view to the protected constructor, which stores each one in a final field. The class has no
 * inflate method, so instances come only through such a subclass.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InspectionImagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ProgressBar backProgressBar;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final ProgressBar driverProgressBar;

  @NonNull
  public final TextView errorCancel;

  @NonNull
  public final LinearLayout errorOptions;

  @NonNull
  public final TextView errorRetry;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final ProgressBar frontProgressBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout imageItemsContainer;

  @NonNull
  public final TextView inspectionItemsMessage;

  @NonNull
  public final TextView inspectionStatus;

  @NonNull
  public final TextView inspectionStatusMessage;

  @NonNull
  public final TextView inspectionTitle;

  @NonNull
  public final ImageView passengerImage;

  @NonNull
  public final ProgressBar passengerProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameters arrive in the alphabetical order of the fields. Neighbouring parameters often share
   * a type (ImageView, ProgressBar, TextView), so a subclass that swapped two would still compile
   * and bind the wrong view.
   */
  protected InspectionImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ProgressBar backProgressBar, ImageView driverImage,
      ProgressBar driverProgressBar, TextView errorCancel, LinearLayout errorOptions,
      TextView errorRetry, ImageView frontImage, ProgressBar frontProgressBar, ImageView icon,
      LinearLayout imageItemsContainer, TextView inspectionItemsMessage, TextView inspectionStatus,
      TextView inspectionStatusMessage, TextView inspectionTitle, ImageView passengerImage,
      ProgressBar passengerProgressBar, ProgressBar progressBar) {
    // The base class is set up with the component, root and local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.backProgressBar = backProgressBar;
    this.driverImage = driverImage;
    this.driverProgressBar = driverProgressBar;
    this.errorCancel = errorCancel;
    this.errorOptions = errorOptions;
    this.errorRetry = errorRetry;
    this.frontImage = frontImage;
    this.frontProgressBar = frontProgressBar;
    this.icon = icon;
    this.imageItemsContainer = imageItemsContainer;
    this.inspectionItemsMessage = inspectionItemsMessage;
    this.inspectionStatus = inspectionStatus;
    this.inspectionStatusMessage = inspectionStatusMessage;
    this.inspectionTitle = inspectionTitle;
    this.passengerImage = passengerImage;
    this.passengerProgressBar = passengerProgressBar;
    this.progressBar = progressBar;
  }
}
