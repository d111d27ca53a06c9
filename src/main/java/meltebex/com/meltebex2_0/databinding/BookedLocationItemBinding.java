/*
 * Holds direct references to the views of the item_loads_booked_location layout, including the
 * entrance and exit date and time inputs, so callers reach them without repeated lookups. A
 * concrete subclass supplies every view once through the protected constructor. Callers get an
 * instance from the static inflate methods, which hand the work to
 * ViewDataBinding.inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Abstract, so it is never built directly: inflateInternal returns whatever binding the library
 * creates for the layout, and that object has to be a subclass of this type.
 */
public abstract class BookedLocationItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView address;
    public final android.widget.ImageView carrot;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.TextView customer;
    public final android.widget.TextView date;
    public final android.view.View divider;
    public final android.widget.TextView enterButton;
    public final com.google.android.material.textfield.TextInputLayout entranceDate;
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView entranceDateEdit;
    public final com.google.android.material.textfield.TextInputLayout entranceTime;
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView entranceTimeEdit;
    public final android.widget.TextView exitButton;
    public final com.google.android.material.textfield.TextInputLayout exitDate;
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView exitDateEdit;
    public final com.google.android.material.textfield.TextInputLayout exitTime;
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView exitTimeEdit;
    public final android.widget.ImageView icon;
    public final android.widget.TextView label;
    /**
     * The views must arrive in exactly this parameter order. The four TextInputLayout and four
     * AppCompatAutoCompleteTextView arguments share types, so a swapped pair still compiles but
     * puts the wrong view in the field.
     */
    protected BookedLocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView address
        , android.widget.ImageView carrot
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView customer
        , android.widget.TextView date
        , android.view.View divider
        , android.widget.TextView enterButton
        , com.google.android.material.textfield.TextInputLayout entranceDate
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView entranceDateEdit
        , com.google.android.material.textfield.TextInputLayout entranceTime
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView entranceTimeEdit
        , android.widget.TextView exitButton
        , com.google.android.material.textfield.TextInputLayout exitDate
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView exitDateEdit
        , com.google.android.material.textfield.TextInputLayout exitTime
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView exitTimeEdit
        , android.widget.ImageView icon
        , android.widget.TextView label
        ) {
        // _localFieldCount tells ViewDataBinding how many observable fields it tracks for change
        // callbacks; the value comes from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.carrot = carrot;
        this.container = container;
        this.customer = customer;
        this.date = date;
        this.divider = divider;
        this.enterButton = enterButton;
        this.entranceDate = entranceDate;
        this.entranceDateEdit = entranceDateEdit;
        this.entranceTime = entranceTime;
        this.entranceTimeEdit = entranceTimeEdit;
        this.exitButton = exitButton;
        this.exitDate = exitDate;
        this.exitDateEdit = exitDateEdit;
        this.exitTime = exitTime;
        this.exitTimeEdit = exitTimeEdit;
        this.icon = icon;
        this.label = label;
    }
    /**
     * Passes DataBindingUtil's process-wide default component, as set through setDefaultComponent,
     * to the four-argument overload. With attachToRoot false, root only supplies layout parameters
     * and the caller adds the returned root view itself.
     */
    public static BookedLocationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BookedLocationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        // inflateInternal's result type is inferred from this method's return type, so the binding
        // built for the layout is cast to BookedLocationItemBinding here; a mismatch would surface
        // as a ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_loads_booked_location, root, attachToRoot, bindingComponent);
    }
}
