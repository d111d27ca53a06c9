/*
 * Abstract holder for the views of the phone dialog and for its dialog variable. A subclass passes
 * the cast views into the constructor, which only stores them in public final fields, and the
 * subclass implements setDialog. Both static inflate methods end in inflateInternal with the
 * dialog_xt_phone layout; the short form supplies the default binding component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of dialog_xt_phone, a dialog that asks for one value: title, message, the
 * titled single-line field and two buttons. The variable dialog is the dialog that shows it.
 */
public abstract class DialogBindingBase extends ViewDataBinding {
    public final android.widget.TextView message;
    public final android.widget.TextView primaryButton;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView secondaryButton;
    public final com.google.android.material.textfield.TextInputEditText singleLineEdit;
    public final com.google.android.material.textfield.TextInputLayout singleLineInput;
    public final android.widget.TextView title;
    public final android.widget.TextView titleOfEditText;
    /**
     * Written by the subclass's setDialog; it is protected so that subclass can assign it
     * directly.
     */
    protected meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.EditFieldDialog mDialog;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; the shown
     * subclass passes 0.
     */
    protected DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView message
        , android.widget.TextView primaryButton
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.TextView secondaryButton
        , com.google.android.material.textfield.TextInputEditText singleLineEdit
        , com.google.android.material.textfield.TextInputLayout singleLineInput
        , android.widget.TextView title
        , android.widget.TextView titleOfEditText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.primaryButton = primaryButton;
        this.root = root;
        this.secondaryButton = secondaryButton;
        this.singleLineEdit = singleLineEdit;
        this.singleLineInput = singleLineInput;
        this.title = title;
        this.titleOfEditText = titleOfEditText;
    }

    public meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.EditFieldDialog getDialog() {
        // Returns null until setDialog has stored a value.
        return mDialog;
    }

    public abstract void setDialog(meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking.EditFieldDialog dialog);

    /**
     * attachToRoot decides whether the inflated view is added to root; when it is false, root only
     * supplies the layout parameters.
     */
    public static DialogBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal is generic, so the binding it builds for this layout id is returned as
        // this abstract type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_xt_phone, root, attachToRoot, component);
    }
}
