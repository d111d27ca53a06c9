/*
 * Holds typed references to the views of the fragment_loads_details_bookable layout. These include
 * a CoordinatorLayout and a NestedScrollView, a Mapbox MapView, two RecyclerViews, many TextView
 * label and value pairs, warning and button containers, and plain Views named as separators and a
 * strike-through. A subclass fills every field through the protected constructor, which first
 * passes the binding component, root and local field count up to ViewDataBinding. Callers usually
 * get an instance from inflate, whose three-argument form picks the default binding component and
 * whose four-argument form inflates the layout resource.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.maps.MapView;

import meltebex.com.meltebex2_0.R;

public abstract class LoadDetailsBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView actionSheetIndicator;

  @NonNull
  public final ImageView backButton;

  /**
   * bidHistory, bidPrice and bidPriceLabel are TextViews, while bidStatusContainer is a
   * ConstraintLayout. Hiding that container also hides every child the layout nests inside it.
   */
  @NonNull
  public final TextView bidHistory;

  @NonNull
  public final TextView bidPrice;

  @NonNull
  public final TextView bidPriceLabel;

  @NonNull
  public final ConstraintLayout bidStatusContainer;

  @NonNull
  public final TextView biddingHistoryTitle;

  /**
   * biddingRecycler and listLoadPoints are RecyclerViews, and each shows no rows until the caller
   * sets an adapter and a layout manager on it.
   */
  @NonNull
  public final RecyclerView biddingRecycler;

  @NonNull
  public final TextView buttonActionHeader;

  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * From here most fields come as separate Label and Value TextViews, such as commodityLabel and
   * commodityValue. Hiding a row therefore means changing both views.
   */
  @NonNull
  public final TextView commodityLabel;

  @NonNull
  public final TextView commodityValue;

  @NonNull
  public final TextView dDeadheadLabel;

  @NonNull
  public final TextView dDeadheadValue;

  @NonNull
  public final ConstraintLayout detailsActionSheet;

  @NonNull
  public final CoordinatorLayout detailsContainer;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView equipmentLabel;

  @NonNull
  public final TextView equipmentValue;

  /**
   * fullMapView is the only Mapbox MapView here. The binding keeps the reference but never starts,
   * stops or configures the map.
   */
  @NonNull
  public final MapView fullMapView;

  @NonNull
  public final TextView generalLabel;

  @NonNull
  public final TextView hazardousLabel;

  @NonNull
  public final TextView hazardousValue;

  @NonNull
  public final RecyclerView listLoadPoints;

  @NonNull
  public final TextView loadLabel;

  /**
   * mainButton is typed as a TextView, not a Button, so its click handling comes from listeners or
   * layout attributes rather than the widget type.
   */
  @NonNull
  public final TextView mainButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView numUnitsLabel;

  @NonNull
  public final TextView numUnitsValue;

  @NonNull
  public final TextView oDeadheadLabel;

  @NonNull
  public final TextView oDeadheadValue;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView offerPriceLabel;

  /**
   * offerPriceStrikeThrough, like separator1 to separator3, is typed as a plain View, so only View
   * methods such as setVisibility are available on it without a cast.
   */
  @NonNull
  public final View offerPriceStrikeThrough;

  @NonNull
  public final TextView orderLabel;

  @NonNull
  public final TextView orderValue;

  @NonNull
  public final TextView packingTypeLabel;

  @NonNull
  public final TextView packingTypeValue;

  @NonNull
  public final ImageView priceArrow;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final TextView remainingBids;

  @NonNull
  public final TextView rpmLabel;

  @NonNull
  public final TextView rpmValue;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * secondaryButton is a LinearLayout, which has no text API, so its text goes through
   * secondaryButtonLabel and secondaryButtonText.
   */
  @NonNull
  public final LinearLayout secondaryButton;

  @NonNull
  public final TextView secondaryButtonLabel;

  @NonNull
  public final TextView secondaryButtonText;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final TextView teamDrivingLabel;

  @NonNull
  public final TextView teamDrivingValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tmwLabel;

  @NonNull
  public final TextView tmwValue;

  @NonNull
  public final TextView trailerInstructionsLabel;

  @NonNull
  public final TextView trailerInstructionsValue;

  @NonNull
  public final ConstraintLayout valuesConstraintLayout;

  /**
   * The three warning TextViews are separate fields beside warningsContainer, a LinearLayout, so
   * each warning can be shown or hidden on its own.
   */
  @NonNull
  public final TextView warningHazmat;

  @NonNull
  public final TextView warningInterchangeAgreement;

  @NonNull
  public final TextView warningTeamDriving;

  @NonNull
  public final LinearLayout warningsContainer;

  @NonNull
  public final TextView weightLabel;

  @NonNull
  public final TextView weightValue;

  /**
   * All 65 views arrive in alphabetical order of field name, so dDeadheadLabel sorts before
   * detailsActionSheet and oDeadheadLabel before offerPrice. Most are TextViews, so a swapped pair
   * compiles and binds the wrong view.
   */
  protected LoadDetailsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionSheetIndicator, ImageView backButton, TextView bidHistory, TextView bidPrice,
      TextView bidPriceLabel, ConstraintLayout bidStatusContainer, TextView biddingHistoryTitle,
      RecyclerView biddingRecycler, TextView buttonActionHeader, ConstraintLayout buttonContainer,
      TextView commodityLabel, TextView commodityValue, TextView dDeadheadLabel,
      TextView dDeadheadValue, ConstraintLayout detailsActionSheet,
      CoordinatorLayout detailsContainer, TextView distanceLabel, TextView distanceValue,
      TextView equipmentLabel, TextView equipmentValue, MapView fullMapView, TextView generalLabel,
      TextView hazardousLabel, TextView hazardousValue, RecyclerView listLoadPoints,
      TextView loadLabel, TextView mainButton, ImageView moreButton, TextView numUnitsLabel,
      TextView numUnitsValue, TextView oDeadheadLabel, TextView oDeadheadValue, TextView offerPrice,
      TextView offerPriceLabel, View offerPriceStrikeThrough, TextView orderLabel,
      TextView orderValue, TextView packingTypeLabel, TextView packingTypeValue,
      ImageView priceArrow, TextView rateLabel, TextView remainingBids, TextView rpmLabel,
      TextView rpmValue, NestedScrollView scrollView, LinearLayout secondaryButton,
      TextView secondaryButtonLabel, TextView secondaryButtonText, View separator1, View separator2,
      View separator3, TextView teamDrivingLabel, TextView teamDrivingValue, TextView title,
      TextView tmwLabel, TextView tmwValue, TextView trailerInstructionsLabel,
      TextView trailerInstructionsValue, ConstraintLayout valuesConstraintLayout,
      TextView warningHazmat, TextView warningInterchangeAgreement, TextView warningTeamDriving,
      LinearLayout warningsContainer, TextView weightLabel, TextView weightValue) {
    // The base class runs before any field is assigned, so nothing in ViewDataBinding's
    // constructor can see these views.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSheetIndicator = actionSheetIndicator;
    this.backButton = backButton;
    this.bidHistory = bidHistory;
    this.bidPrice = bidPrice;
    this.bidPriceLabel = bidPriceLabel;
    this.bidStatusContainer = bidStatusContainer;
    this.biddingHistoryTitle = biddingHistoryTitle;
    this.biddingRecycler = biddingRecycler;
    this.buttonActionHeader = buttonActionHeader;
    this.buttonContainer = buttonContainer;
    this.commodityLabel = commodityLabel;
    this.commodityValue = commodityValue;
    this.dDeadheadLabel = dDeadheadLabel;
    this.dDeadheadValue = dDeadheadValue;
    this.detailsActionSheet = detailsActionSheet;
    this.detailsContainer = detailsContainer;
    this.distanceLabel = distanceLabel;
    this.distanceValue = distanceValue;
    this.equipmentLabel = equipmentLabel;
    this.equipmentValue = equipmentValue;
    this.fullMapView = fullMapView;
    this.generalLabel = generalLabel;
    this.hazardousLabel = hazardousLabel;
    this.hazardousValue = hazardousValue;
    this.listLoadPoints = listLoadPoints;
    this.loadLabel = loadLabel;
    this.mainButton = mainButton;
    this.moreButton = moreButton;
    this.numUnitsLabel = numUnitsLabel;
    this.numUnitsValue = numUnitsValue;
    this.oDeadheadLabel = oDeadheadLabel;
    this.oDeadheadValue = oDeadheadValue;
    this.offerPrice = offerPrice;
    this.offerPriceLabel = offerPriceLabel;
    this.offerPriceStrikeThrough = offerPriceStrikeThrough;
    this.orderLabel = orderLabel;
    this.orderValue = orderValue;
    this.packingTypeLabel = packingTypeLabel;
    this.packingTypeValue = packingTypeValue;
    this.priceArrow = priceArrow;
    this.rateLabel = rateLabel;
    this.remainingBids = remainingBids;
    this.rpmLabel = rpmLabel;
    this.rpmValue = rpmValue;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.secondaryButtonLabel = secondaryButtonLabel;
    this.secondaryButtonText = secondaryButtonText;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.teamDrivingLabel = teamDrivingLabel;
    this.teamDrivingValue = teamDrivingValue;
    this.title = title;
    this.tmwLabel = tmwLabel;
    this.tmwValue = tmwValue;
    this.trailerInstructionsLabel = trailerInstructionsLabel;
    this.trailerInstructionsValue = trailerInstructionsValue;
    this.valuesConstraintLayout = valuesConstraintLayout;
    this.warningHazmat = warningHazmat;
    this.warningInterchangeAgreement = warningInterchangeAgreement;
    this.warningTeamDriving = warningTeamDriving;
    this.warningsContainer = warningsContainer;
    this.weightLabel = weightLabel;
    this.weightValue = weightValue;
  }

  @NonNull
  public static LoadDetailsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadDetailsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type. With
    // attachToRoot true, the new view is also added to root.
    return ViewDataBinding.<LoadDetailsBinding3>inflateInternal(inflater, R.layout.fragment_loads_details_bookable, root, attachToRoot, component);
  }
}
