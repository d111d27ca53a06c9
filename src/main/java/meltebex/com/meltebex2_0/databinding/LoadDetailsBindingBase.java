/*
 * Gives the booked load details tab typed access to its thirty-one views, so callers can fill
 * shipper, receiver, load, rate and notes values without looking views up. LoadDetailsBinding
 * finds the views and passes them to the protected constructor in its parameter order. The static
 * inflate methods build the layout and return the binding for it. Nothing here sets text or
 * visibility, so all content comes from the caller.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of fragment_loads_details_booked_details, the details tab of a booked load:
 * shipper, receiver, load values, the rate with its payment items, and the notes. The scroll view
 * nsv is the layout's top view.
 */
public abstract class LoadDetailsBindingBase extends ViewDataBinding {
    public final android.widget.TextView billToValue;
    public final android.widget.TextView commodityValue;
    public final android.widget.TextView contractSubtotalLabel;
    public final android.widget.TextView contractSubtotalValue;
    public final android.widget.TextView distanceValue;
    public final android.widget.TextView equipmentValue;
    public final android.widget.TextView hazardousValue;
    public final android.widget.TextView notes;
    public final androidx.constraintlayout.widget.ConstraintLayout notesContainer;
    public final android.widget.TextView notesShowMore;
    /**
     * Typed as the app's OverScrollNestedScrollView, so that class's own methods can be called
     * without a cast. LoadDetailsBinding fills it from slot 0 of the mapped views.
     */
    public final meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView nsv;
    public final android.widget.TextView numUnitsValue;
    public final android.widget.TextView orderValue;
    public final android.widget.TextView packingTypeValue;
    /**
     * The error text, list layout and progress bar for the payment items are held as separate
     * fields, so each can have its visibility set on its own.
     */
    public final android.widget.TextView paymentItemsError;
    public final android.widget.LinearLayout paymentItemsLayout;
    public final android.widget.ProgressBar paymentItemsProgressBar;
    public final android.widget.TextView priceLabel;
    public final android.widget.TextView priceValue;
    public final androidx.constraintlayout.widget.ConstraintLayout rateContainer;
    public final android.widget.TextView receiverAddressValue;
    public final android.widget.TextView receiverValue;
    public final android.widget.TextView rpmLabel;
    public final android.widget.TextView rpmValue;
    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    public final android.view.View separatorPaymentItemsSubtotal;
    public final android.widget.TextView shipperAddressValue;
    public final android.widget.TextView shipperValue;
    public final android.widget.TextView teamDrivingValue;
    public final android.widget.TextView tmwValue;
    public final android.widget.TextView trailerInstructionsValue;
    public final android.widget.TextView weightValue;

    /**
     * Views arrive by position in the order listed, and the subclass's casts must follow it. Two
     * TextViews swapped there would compile and land in each other's fields. _localFieldCount
     * sizes the base class's table of observed fields; LoadDetailsBinding passes 0.
     */
    protected LoadDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView billToValue
        , android.widget.TextView commodityValue
        , android.widget.TextView contractSubtotalLabel
        , android.widget.TextView contractSubtotalValue
        , android.widget.TextView distanceValue
        , android.widget.TextView equipmentValue
        , android.widget.TextView hazardousValue
        , android.widget.TextView notes
        , androidx.constraintlayout.widget.ConstraintLayout notesContainer
        , android.widget.TextView notesShowMore
        , meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView nsv
        , android.widget.TextView numUnitsValue
        , android.widget.TextView orderValue
        , android.widget.TextView packingTypeValue
        , android.widget.TextView paymentItemsError
        , android.widget.LinearLayout paymentItemsLayout
        , android.widget.ProgressBar paymentItemsProgressBar
        , android.widget.TextView priceLabel
        , android.widget.TextView priceValue
        , androidx.constraintlayout.widget.ConstraintLayout rateContainer
        , android.widget.TextView receiverAddressValue
        , android.widget.TextView receiverValue
        , android.widget.TextView rpmLabel
        , android.widget.TextView rpmValue
        , android.view.View separatorPaymentItemsSubtotal
        , android.widget.TextView shipperAddressValue
        , android.widget.TextView shipperValue
        , android.widget.TextView teamDrivingValue
        , android.widget.TextView tmwValue
        , android.widget.TextView trailerInstructionsValue
        , android.widget.TextView weightValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billToValue = billToValue;
        this.commodityValue = commodityValue;
        this.contractSubtotalLabel = contractSubtotalLabel;
        this.contractSubtotalValue = contractSubtotalValue;
        this.distanceValue = distanceValue;
        this.equipmentValue = equipmentValue;
        this.hazardousValue = hazardousValue;
        this.notes = notes;
        this.notesContainer = notesContainer;
        this.notesShowMore = notesShowMore;
        this.nsv = nsv;
        this.numUnitsValue = numUnitsValue;
        this.orderValue = orderValue;
        this.packingTypeValue = packingTypeValue;
        this.paymentItemsError = paymentItemsError;
        this.paymentItemsLayout = paymentItemsLayout;
        this.paymentItemsProgressBar = paymentItemsProgressBar;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
        this.rateContainer = rateContainer;
        this.receiverAddressValue = receiverAddressValue;
        this.receiverValue = receiverValue;
        this.rpmLabel = rpmLabel;
        this.rpmValue = rpmValue;
        this.separatorPaymentItemsSubtotal = separatorPaymentItemsSubtotal;
        this.shipperAddressValue = shipperAddressValue;
        this.shipperValue = shipperValue;
        this.teamDrivingValue = teamDrivingValue;
        this.tmwValue = tmwValue;
        this.trailerInstructionsValue = trailerInstructionsValue;
        this.weightValue = weightValue;
    }

    public static LoadDetailsBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the component registered with DataBindingUtil.setDefaultComponent, if any. With
        // attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadDetailsBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns whichever binding data binding maps to this layout id, typed
        // here as the base class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_details_booked_details, root, attachToRoot, component);
    }
}
