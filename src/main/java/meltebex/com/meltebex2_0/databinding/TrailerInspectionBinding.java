/*
 * Base binding for the trailer inspection screen, exposing its header, checklist section, image
 * section, note and action texts as final fields. inflate looks up the default binding component
 * and passes it to inflateWithComponent, which inflates R.layout.fragment_trailer_inspection
 * through inflateInternal. The constructor assigns each view once, so the fields are fixed for the
 * binding's life.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class TrailerInspectionBinding extends ViewDataBinding {
  /**
   * backImage, driverImage, frontImage and passengerImage are four ImageViews in the image
   * section, grouped inside imageItemsContainer.
   */
  @NonNull
  public final ImageView backImage;

  /**
   * bottomDivider and bottomMargin are plain Views, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomMargin;

  /**
   * checklistCarrot and imagesCarrot are separate ImageViews, one in each section; changing one
   * leaves the other as it is.
   */
  @NonNull
  public final ImageView checklistCarrot;

  @NonNull
  public final ConstraintLayout checklistContainer;

  @NonNull
  public final TextView checklistCount;

  @NonNull
  public final LinearLayout checklistItemContainer;

  /**
   * Checklist items come in pairs: each of checklistItemOne to checklistItemFive has a matching
   * Subitems TextView as its own field.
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
  public final TextView completeButton;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout imageItemsContainer;

  @NonNull
  public final ImageView imagesCarrot;

  @NonNull
  public final ConstraintLayout imagesContainer;

  @NonNull
  public final TextView imagesContentReminder;

  @NonNull
  public final TextView imagesTitle;

  @NonNull
  public final TextView instructionView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView passengerImage;

  @NonNull
  public final TextView trailerInspectionShareText;

  @NonNull
  public final TextView trailerInspectionSigningText;

  /**
   * Parameters run alphabetically by field name, which puts the checklist items in the order Five,
   * FiveSubitems, Four, FourSubitems, One, OneSubitems, Three, ThreeSubitems, Two, TwoSubitems. A
   * subclass must pass views in exactly that order. Most parameters are TextView, so two swapped
   * arguments still compile and silently bind the wrong view, for example showing item Four's text
   * in the field named checklistItemFive.
   */
  protected TrailerInspectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, View bottomDivider, View bottomMargin, ImageView checklistCarrot,
      ConstraintLayout checklistContainer, TextView checklistCount,
      LinearLayout checklistItemContainer, TextView checklistItemFive,
      TextView checklistItemFiveSubitems, TextView checklistItemFour,
      TextView checklistItemFourSubitems, TextView checklistItemOne,
      TextView checklistItemOneSubitems, TextView checklistItemThree,
      TextView checklistItemThreeSubitems, TextView checklistItemTwo,
      TextView checklistItemTwoSubitems, TextView checklistTitle, TextView completeButton,
      ImageView driverImage, ImageView frontImage, TextView header, LinearLayout imageItemsContainer,
      ImageView imagesCarrot, ConstraintLayout imagesContainer, TextView imagesContentReminder,
      TextView imagesTitle, TextView instructionView, TextView noteText, ImageView passengerImage,
      TextView trailerInspectionShareText, TextView trailerInspectionSigningText) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.bottomDivider = bottomDivider;
    this.bottomMargin = bottomMargin;
    this.checklistCarrot = checklistCarrot;
    this.checklistContainer = checklistContainer;
    this.checklistCount = checklistCount;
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
    this.completeButton = completeButton;
    this.driverImage = driverImage;
    this.frontImage = frontImage;
    this.header = header;
    this.imageItemsContainer = imageItemsContainer;
    this.imagesCarrot = imagesCarrot;
    this.imagesContainer = imagesContainer;
    this.imagesContentReminder = imagesContentReminder;
    this.imagesTitle = imagesTitle;
    this.instructionView = instructionView;
    this.noteText = noteText;
    this.passengerImage = passengerImage;
    this.trailerInspectionShareText = trailerInspectionShareText;
    this.trailerInspectionSigningText = trailerInspectionSigningText;
  }

  @NonNull
  public static TrailerInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated screen is added to root; with false, root only supplies
    // layout parameters.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrailerInspectionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable java.lang.Object component) {
    // The layout resource fixes which concrete binding inflateInternal returns and which views
    // fill these fields.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trailer_inspection, root, attachToRoot, component);
  }
}
