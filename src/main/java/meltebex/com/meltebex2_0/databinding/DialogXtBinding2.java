/*
 * Declares the views of the dialog_xt layout: a title, a message, a multi-line and a single-line
 * text input each paired with its edit field, primary and secondary text buttons, and an inner
 * ConstraintLayout. Subclasses supply the views through the constructor, and inflate or
 * inflateWithComponent create the layout and return the matching binding cast to this type.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class DialogXtBinding2 extends ViewDataBinding {
    public final android.widget.TextView message;
    /**
     * Each input comes as a TextInputLayout and its TextInputEditText; the entered text lives in
     * the edit field, while hints and error display belong to the layout.
     */
    public final com.google.android.material.textfield.TextInputEditText multilineEdit;
    public final com.google.android.material.textfield.TextInputLayout multilineInput;
    public final android.widget.TextView primaryButton;
    /**
     * This field is an inner ConstraintLayout, not the view returned by getRoot; in
     * DialogXtBinding the outer FrameLayout is the binding root.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView secondaryButton;
    public final com.google.android.material.textfield.TextInputEditText singleLineEdit;
    public final com.google.android.material.textfield.TextInputLayout singleLineInput;
    public final android.widget.TextView title;

    protected DialogXtBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView message
        , com.google.android.material.textfield.TextInputEditText multilineEdit
        , com.google.android.material.textfield.TextInputLayout multilineInput
        , android.widget.TextView primaryButton
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.TextView secondaryButton
        , com.google.android.material.textfield.TextInputEditText singleLineEdit
        , com.google.android.material.textfield.TextInputLayout singleLineInput
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.multilineEdit = multilineEdit;
        this.multilineInput = multilineInput;
        this.primaryButton = primaryButton;
        this.root = root;
        this.secondaryButton = secondaryButton;
        this.singleLineEdit = singleLineEdit;
        this.singleLineInput = singleLineInput;
        this.title = title;
    }

    public static DialogXtBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogXtBinding2 inflateWithComponent(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (DialogXtBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_xt, root, attachToRoot, component);
    }

}
