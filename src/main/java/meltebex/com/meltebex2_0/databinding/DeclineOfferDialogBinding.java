/*
 * Holds the views of the dialog_loads_details_bookable_decline_offer layout as public final fields
 * and inflates that layout into this type. The fields are four checkboxes, a text input with its
 * layout, and title, subtitle, cancel and submit text views. The constructor sets up the
 * superclass with the root and local field count first, then stores each argument into the field
 * of the same name.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

public abstract class DeclineOfferDialogBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatCheckBox badPrice;
    public final android.widget.TextView cancel;
    public final com.google.android.material.textfield.TextInputEditText declineEdit;
    public final com.google.android.material.textfield.TextInputLayout declineInput;
    public final androidx.appcompat.widget.AppCompatCheckBox noAvailableCapacity;
    public final androidx.appcompat.widget.AppCompatCheckBox other;
    public final android.widget.TextView subTitle;
    public final android.widget.TextView submit;
    public final android.widget.TextView title;
    public final androidx.appcompat.widget.AppCompatCheckBox undesirableLane;
    /**
     * A subclass must pass the views in exactly this order. The four checkbox parameters share a
     * type, so swapping two of them would compile but attach the wrong views.
     */
    protected DeclineOfferDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox badPrice
        , android.widget.TextView cancel
        , com.google.android.material.textfield.TextInputEditText declineEdit
        , com.google.android.material.textfield.TextInputLayout declineInput
        , androidx.appcompat.widget.AppCompatCheckBox noAvailableCapacity
        , androidx.appcompat.widget.AppCompatCheckBox other
        , android.widget.TextView subTitle
        , android.widget.TextView submit
        , android.widget.TextView title
        , androidx.appcompat.widget.AppCompatCheckBox undesirableLane
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badPrice = badPrice;
        this.cancel = cancel;
        this.declineEdit = declineEdit;
        this.declineInput = declineInput;
        this.noAvailableCapacity = noAvailableCapacity;
        this.other = other;
        this.subTitle = subTitle;
        this.submit = submit;
        this.title = title;
        this.undesirableLane = undesirableLane;
    }
    /**
     * Passes DataBindingUtil.getDefaultComponent() as the binding component to the four-argument inflate.
     */
    public static DeclineOfferDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the decline-offer dialog layout via ViewDataBinding.inflateInternal and casts the
     * result to this type; if that layout's binding is some other class, the cast throws
     * ClassCastException.
     */
    @Deprecated
    public static DeclineOfferDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DeclineOfferDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, meltebex.com.meltebex2_0.R.layout.dialog_loads_details_bookable_decline_offer, root, attachToRoot, bindingComponent);
    }
}
