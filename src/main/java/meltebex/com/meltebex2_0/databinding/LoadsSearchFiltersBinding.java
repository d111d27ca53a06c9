/*
 * Keeps the views of the load search filters screen as final public fields, set once by a
 * constructor that receives them already cast from the layout. Three of the fields are nested
 * bindings rather than views, so their inner views are reached through those bindings. Most
 * controls are Material components whose values are read through them: sliders, a switch, tab
 * layouts, autocomplete text fields inside TextInputLayouts and a RecyclerView. The static inflate
 * methods create the layout through the data binding library, which supplies the concrete
 * subclass.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of fragment_loads_search_filters. The header and the two min/max range inputs
 * are included layouts with their own bindings.
 */
public abstract class LoadsSearchFiltersBinding extends ViewDataBinding {
    /**
     * A two-state SwitchMaterial; its state is read with isChecked().
     */
    public final com.google.android.material.switchmaterial.SwitchMaterial allowStopsSwitch;
    public final android.view.View bottomLine;
    /**
     * The editable text field of the delivery date range. Its TextInputLayout wrapper follows, and
     * that wrapper is where hint and error display are set.
     */
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView deliveryDateRangeEdit;
    public final com.google.android.material.textfield.TextInputLayout deliveryDateRangeInput;
    public final android.widget.TextView deliveryDateTimeWindowLabel;
    /**
     * A RangeSlider, so getValues() returns a list with one value per thumb rather than a single
     * float.
     */
    public final com.google.android.material.slider.RangeSlider deliveryRangeSlider;
    public final android.widget.TextView deliveryTimeText;
    /**
     * A single-value Slider; the text views after it are separate, so any shown value has to be
     * written to them explicitly.
     */
    public final com.google.android.material.slider.Slider destinationRadiusSlider;
    public final android.widget.TextView destinationRadiusTitle;
    public final android.widget.TextView destinationRadiusValueText;
    public final android.widget.TextView distanceRangeLabel;
    /**
     * A nested RangeInputLayoutBinding, not a view. Its min and max inputs are fields of that
     * binding, and it keeps its own pending-bindings state.
     */
    public final meltebex.com.meltebex2_0.databinding.RangeInputLayoutBinding distanceRangeLayout;
    /**
     * The pickup and drop-off tab layouts are separate TabLayouts, so a selected tab in one does
     * not affect the other.
     */
    public final com.google.android.material.tabs.TabLayout dropoffInstructionsTabLayout;
    public final android.widget.TextView equipmentLabel;
    /**
     * Holds the equipment list; it shows nothing until an adapter and layout manager are set on
     * it.
     */
    public final androidx.recyclerview.widget.RecyclerView equipmentRecycler;
    /**
     * Also a nested binding, so the header's views are reached through header rather than
     * directly.
     */
    public final meltebex.com.meltebex2_0.databinding.HeaderBinding header;
    public final android.widget.TextView originRadiusLabel;
    public final com.google.android.material.slider.Slider originRadiusSlider;
    public final android.widget.TextView originRadiusValueText;
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView pickupDateRangeEdit;
    public final com.google.android.material.textfield.TextInputLayout pickupDateRangeInput;
    public final android.widget.TextView pickupDateTimeWindowLabel;
    public final com.google.android.material.tabs.TabLayout pickupInstructionsTabLayout;
    /**
     * Another RangeSlider; like deliveryRangeSlider, its values come back as a list with one value
     * per thumb.
     */
    public final com.google.android.material.slider.RangeSlider pickupRangeSlider;
    public final android.widget.TextView pickupTimeText;
    public final android.widget.TextView priceLabel;
    /**
     * A second RangeInputLayoutBinding with the same inner views as distanceRangeLayout, so code
     * handling one range input works on either.
     */
    public final meltebex.com.meltebex2_0.databinding.RangeInputLayoutBinding priceRangeLayout;
    public final android.widget.TextView radiusTitle;
    public final android.widget.TextView resetFilters;
    public final android.widget.TextView resultsCountText;
    /**
     * A Lottie animation view; it plays only when an animation is set and started on it.
     */
    public final com.airbnb.lottie.LottieAnimationView resultsLoading;
    public final android.widget.TextView selectAllEquipment;
    public final android.widget.TextView trailerInstructionsDropoffLabel;
    public final android.widget.TextView trailerInstructionsLabel;
    public final android.widget.TextView trailerInstructionsPickupLabel;

    /**
     * The 35 view and binding parameters must come in exactly this order. Two neighbouring
     * parameters of the same type, such as two TextViews, can be swapped without a compile error
     * but would attach the wrong views.
     */
    protected LoadsSearchFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.switchmaterial.SwitchMaterial allowStopsSwitch
        , android.view.View bottomLine
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView deliveryDateRangeEdit
        , com.google.android.material.textfield.TextInputLayout deliveryDateRangeInput
        , android.widget.TextView deliveryDateTimeWindowLabel
        , com.google.android.material.slider.RangeSlider deliveryRangeSlider
        , android.widget.TextView deliveryTimeText
        , com.google.android.material.slider.Slider destinationRadiusSlider
        , android.widget.TextView destinationRadiusTitle
        , android.widget.TextView destinationRadiusValueText
        , android.widget.TextView distanceRangeLabel
        , meltebex.com.meltebex2_0.databinding.RangeInputLayoutBinding distanceRangeLayout
        , com.google.android.material.tabs.TabLayout dropoffInstructionsTabLayout
        , android.widget.TextView equipmentLabel
        , androidx.recyclerview.widget.RecyclerView equipmentRecycler
        , meltebex.com.meltebex2_0.databinding.HeaderBinding header
        , android.widget.TextView originRadiusLabel
        , com.google.android.material.slider.Slider originRadiusSlider
        , android.widget.TextView originRadiusValueText
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView pickupDateRangeEdit
        , com.google.android.material.textfield.TextInputLayout pickupDateRangeInput
        , android.widget.TextView pickupDateTimeWindowLabel
        , com.google.android.material.tabs.TabLayout pickupInstructionsTabLayout
        , com.google.android.material.slider.RangeSlider pickupRangeSlider
        , android.widget.TextView pickupTimeText
        , android.widget.TextView priceLabel
        , meltebex.com.meltebex2_0.databinding.RangeInputLayoutBinding priceRangeLayout
        , android.widget.TextView radiusTitle
        , android.widget.TextView resetFilters
        , android.widget.TextView resultsCountText
        , com.airbnb.lottie.LottieAnimationView resultsLoading
        , android.widget.TextView selectAllEquipment
        , android.widget.TextView trailerInstructionsDropoffLabel
        , android.widget.TextView trailerInstructionsLabel
        , android.widget.TextView trailerInstructionsPickupLabel
    ) {
        // The superclass receives the component, root and local field count before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.allowStopsSwitch = allowStopsSwitch;
        this.bottomLine = bottomLine;
        this.deliveryDateRangeEdit = deliveryDateRangeEdit;
        this.deliveryDateRangeInput = deliveryDateRangeInput;
        this.deliveryDateTimeWindowLabel = deliveryDateTimeWindowLabel;
        this.deliveryRangeSlider = deliveryRangeSlider;
        this.deliveryTimeText = deliveryTimeText;
        this.destinationRadiusSlider = destinationRadiusSlider;
        this.destinationRadiusTitle = destinationRadiusTitle;
        this.destinationRadiusValueText = destinationRadiusValueText;
        this.distanceRangeLabel = distanceRangeLabel;
        this.distanceRangeLayout = distanceRangeLayout;
        this.dropoffInstructionsTabLayout = dropoffInstructionsTabLayout;
        this.equipmentLabel = equipmentLabel;
        this.equipmentRecycler = equipmentRecycler;
        this.header = header;
        this.originRadiusLabel = originRadiusLabel;
        this.originRadiusSlider = originRadiusSlider;
        this.originRadiusValueText = originRadiusValueText;
        this.pickupDateRangeEdit = pickupDateRangeEdit;
        this.pickupDateRangeInput = pickupDateRangeInput;
        this.pickupDateTimeWindowLabel = pickupDateTimeWindowLabel;
        this.pickupInstructionsTabLayout = pickupInstructionsTabLayout;
        this.pickupRangeSlider = pickupRangeSlider;
        this.pickupTimeText = pickupTimeText;
        this.priceLabel = priceLabel;
        this.priceRangeLayout = priceRangeLayout;
        this.radiusTitle = radiusTitle;
        this.resetFilters = resetFilters;
        this.resultsCountText = resultsCountText;
        this.resultsLoading = resultsLoading;
        this.selectAllEquipment = selectAllEquipment;
        this.trailerInstructionsDropoffLabel = trailerInstructionsDropoffLabel;
        this.trailerInstructionsLabel = trailerInstructionsLabel;
        this.trailerInstructionsPickupLabel = trailerInstructionsPickupLabel;
    }

    public static LoadsSearchFiltersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadsSearchFiltersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_loads_search_filters. attachToRoot decides whether the new view is
        // added to root or root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_search_filters, root, attachToRoot, component);
    }
}
