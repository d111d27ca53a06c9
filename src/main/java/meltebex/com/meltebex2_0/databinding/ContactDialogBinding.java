package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * A complete binding class for the View associated with the layout/dialog_loads_details_bookable_contact_broker.xml file.
 */
public abstract class ContactDialogBinding extends ViewDataBinding {

    public final TextView callButton;
    public final TextView emailButton;
    public final TextView message;
    public final TextView title;

    /**
     * indexOfConstraint is passed straight to the superclass as its third argument. Each view
     * field is set once and never reassigned.
     */
    protected ContactDialogBinding(Object componentBinding, View rootView, int indexOfConstraint, TextView callButton, TextView emailButton, TextView message, TextView title) {
        super(componentBinding, rootView, indexOfConstraint);
        this.callButton = callButton;
        this.emailButton = emailButton;
        this.message = message;
        this.title = title;
    }

    /**
     * Inflates the layout using the default binding component.
     */
    @NonNull
    public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach2Parent) {
        // Delegates with the default binding component, so callers need not supply one.
        return inflate(inflater, parent, attach2Parent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the inflater as well as true if it should be attached to the parent and return the inflated binding.
     */
    @NonNull
    @Deprecated
    public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach2Parent, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the layout passed here must be one whose binding
        // extends ContactDialogBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_loads_details_bookable_contact_broker, parent, attach2Parent, bindingComponent);
    }
}
