/*
 * Exposes the views of the layout_xt_location_picker layout: a TextInputLayout wrapping a
 * ClearFocusTextInputEditText, a progress bar and a RecyclerView of suggestions. inflate builds
 * the layout with no parent and without attaching it, using the default binding component unless
 * the deprecated overload supplies one.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;
import meltebex.com.meltebex2_0.helper.ClearFocusTextInputEditText;

public abstract class LocationAutocompleteBindingBase extends ViewDataBinding {
    public final com.google.android.material.textfield.TextInputLayout autoCompleteLocationInput;
    /**
     * Typed as ClearFocusTextInputEditText rather than a plain edit text, so members of that class
     * are reachable without a cast.
     */
    public final ClearFocusTextInputEditText autocompleteLocationEdit;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView suggestions;

    protected LocationAutocompleteBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout autoCompleteLocationInput
        , ClearFocusTextInputEditText autocompleteLocationEdit
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView suggestions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCompleteLocationInput = autoCompleteLocationInput;
        this.autocompleteLocationEdit = autocompleteLocationEdit;
        this.progressBar = progressBar;
        this.suggestions = suggestions;
    }

    public static LocationAutocompleteBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationAutocompleteBindingBase inflate(android.view.LayoutInflater inflater, Object component) {
        // A null root means the inflated root gets no parent layout parameters; the caller
        // supplies them when it adds the view.
        return (LocationAutocompleteBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.layout_xt_location_picker, null, false, component);
    }

}
