/*
 * Holds the trailer inspection details screen: a header and message, an image section with four
 * image views that each have a progress bar, and a checklist section with five items that each
 * have a subitem text. The static `inflate` methods inflate `fragment_trailer_inspection_details`,
 * and the concrete subclass fills every field once through the constructor. Callers then read the
 * public final fields instead of looking views up by id.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class TrailerInspectionDetailsLayoutBinding extends ViewDataBinding {
  /**
   * Image views and progress bars come in matched pairs: back, driver, front and passenger. Code
   * that loads one image works with the progress bar of the same prefix.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ProgressBar backProgressBar;

  /**
   * A plain `View` used as spacing; it has no widget behavior.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final ConstraintLayout checklistContainer;

  /**
   * Contains the checklist item texts; each item field is paired with a matching `...Subitems`
   * field.
   */
  @NonNull
  public final LinearLayout checklistItemContainer;

  /**
   * Checklist texts come in item/subitem pairs for one to five. The fields are listed
   * alphabetically, so "Five" appears before "One".
   */
  @NonNull
  public final TextView checklistItemFive;

  @NonNull
  public final TextView checklistItemFiveSubitems;

  @NonNull
  public final TextView checklistItemFour;

  @NonNull
  public final TextView checklistItemFourSubitems;

  @NonNull
  public final TextView checklistItemOne;

  @NonNull
  public final TextView checklistItemOneSubitems;

  @NonNull
  public final TextView checklistItemThree;

  @NonNull
  public final TextView checklistItemThreeSubitems;

  @NonNull
  public final TextView checklistItemTwo;

  @NonNull
  public final TextView checklistItemTwoSubitems;

  @NonNull
  public final TextView checklistTitle;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final ProgressBar driverProgressBar;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final ProgressBar frontProgressBar;

  @NonNull
  public final TextView header;

  /**
   * Holds the four image views, while `imagesContainer` holds this row together with the title and
   * reminder texts.
   */
  @NonNull
  public final LinearLayout imageItemsContainer;

  @NonNull
  public final ConstraintLayout imagesContainer;

  @NonNull
  public final TextView imagesContentReminder;

  @NonNull
  public final TextView imagesTitle;

  @NonNull
  public final TextView inspectionDetailsMessage;

  @NonNull
  public final ImageView passengerImage;

  @NonNull
  public final ProgressBar passengerProgressBar;

  /**
   * Parameters are in alphabetical order of field name, the same order
   * `TrailerInspectionDetailsBindingImpl` uses when passing its slots. Changing it here means
   * changing it there too.
   */
  protected TrailerInspectionDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, ProgressBar backProgressBar, View bottomMargin,
      ConstraintLayout checklistContainer, LinearLayout checklistItemContainer,
      TextView checklistItemFive, TextView checklistItemFiveSubitems, TextView checklistItemFour,
      TextView checklistItemFourSubitems, TextView checklistItemOne,
      TextView checklistItemOneSubitems, TextView checklistItemThree,
      TextView checklistItemThreeSubitems, TextView checklistItemTwo,
      TextView checklistItemTwoSubitems, TextView checklistTitle, ImageView driverImage,
      ProgressBar driverProgressBar, ImageView frontImage, ProgressBar frontProgressBar,
      TextView header, LinearLayout imageItemsContainer, ConstraintLayout imagesContainer,
      TextView imagesContentReminder, TextView imagesTitle, TextView inspectionDetailsMessage,
      ImageView passengerImage, ProgressBar passengerProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.backProgressBar = backProgressBar;
    this.bottomMargin = bottomMargin;
    this.checklistContainer = checklistContainer;
    this.checklistItemContainer = checklistItemContainer;
    this.checklistItemFive = checklistItemFive;
    this.checklistItemFiveSubitems = checklistItemFiveSubitems;
    this.checklistItemFour = checklistItemFour;
    this.checklistItemFourSubitems = checklistItemFourSubitems;
    this.checklistItemOne = checklistItemOne;
    this.checklistItemOneSubitems = checklistItemOneSubitems;
    this.checklistItemThree = checklistItemThree;
    this.checklistItemThreeSubitems = checklistItemThreeSubitems;
    this.checklistItemTwo = checklistItemTwo;
    this.checklistItemTwoSubitems = checklistItemTwoSubitems;
    this.checklistTitle = checklistTitle;
    this.driverImage = driverImage;
    this.driverProgressBar = driverProgressBar;
    this.frontImage = frontImage;
    this.frontProgressBar = frontProgressBar;
    this.header = header;
    this.imageItemsContainer = imageItemsContainer;
    this.imagesContainer = imagesContainer;
    this.imagesContentReminder = imagesContentReminder;
    this.imagesTitle = imagesTitle;
    this.inspectionDetailsMessage = inspectionDetailsMessage;
    this.passengerImage = passengerImage;
    this.passengerProgressBar = passengerProgressBar;
  }

  public static TrailerInspectionDetailsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses `DataBindingUtil`'s default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrailerInspectionDetailsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The library picks the concrete binding for this layout; with `attachToRoot` false, `root`
    // only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trailer_inspection_details, root, attachToRoot, component);
  }
}
