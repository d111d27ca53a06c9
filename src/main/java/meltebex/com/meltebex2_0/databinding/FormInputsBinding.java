/*
 * Holds typed references to a set of Material text fields. The date, date-and-time, date-range and
 * time entries are each exposed as an AppCompatAutoCompleteTextView editor plus a TextInputLayout
 * with the same prefix. Alongside them are editors and layouts that have no partner, and three
 * TextInputEditText fields. There are no inflate methods, so instances only come from a subclass
 * calling the protected constructor, which hands the root to the data binding base class and
 * stores each view.
 */
package meltebex.com.meltebex2_0.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormInputsBinding extends ViewDataBinding {

    /**
     * autocompleteEdit and dropdownEdit have no matching TextInputLayout field. Hint, error and
     * end-icon settings for them therefore can't be reached through this binding.
     */
    @NonNull
    /** the Autocomplete Edit */
    public final AppCompatAutoCompleteTextView autocompleteEdit;
    @NonNull
    /** the Date And Time Edit */
    public final AppCompatAutoCompleteTextView dateAndTimeEdit;
    @NonNull
    /** the Date And Time Input */
    public final TextInputLayout dateAndTimeInput;
    @NonNull
    /** the Date Edit */
    public final AppCompatAutoCompleteTextView dateEdit;
    @NonNull
    /** the Date Input */
    public final TextInputLayout dateInput;
    @NonNull
    /** the Date Range Edit */
    public final AppCompatAutoCompleteTextView dateRangeEdit;
    @NonNull
    /** the Date Range Input */
    public final TextInputLayout dateRangeInput;
    /**
     * disabledInput and errorInput are layouts without an editor field. Reaching their text needs
     * TextInputLayout.getEditText(), which may return null.
     */
    @NonNull
    /** the Disabled Input */
    public final TextInputLayout disabledInput;
    @NonNull
    /** the Dropdown Edit */
    public final AppCompatAutoCompleteTextView dropdownEdit;
    @NonNull
    /** the Error Input */
    public final TextInputLayout errorInput;
    /**
     * The three multiline fields are TextInputEditText, not AppCompatAutoCompleteTextView, so they
     * offer no suggestion dropdown.
     */
    @NonNull
    /** the Multiline Edit 1 */
    public final TextInputEditText multilineEdit1;
    @NonNull
    /** the Multiline Edit 2 */
    public final TextInputEditText multilineEdit2;
    @NonNull
    /** the Multiline Edit 3 */
    public final TextInputEditText multilineEdit3;
    @NonNull
    /** the Time Edit */
    public final AppCompatAutoCompleteTextView timeEdit;
    @NonNull
    /** the Time Input */
    public final TextInputLayout timeInput;

    /**
     * Instantiates a new Form inputs binding. */
    protected FormInputsBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView autocompleteEdit
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView dateAndTimeEdit
        , com.google.android.material.textfield.TextInputLayout dateAndTimeInput
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView dateEdit
        , com.google.android.material.textfield.TextInputLayout dateInput
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView dateRangeEdit
        , com.google.android.material.textfield.TextInputLayout dateRangeInput
        , com.google.android.material.textfield.TextInputLayout disabledInput
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView dropdownEdit
        , com.google.android.material.textfield.TextInputLayout errorInput
        , com.google.android.material.textfield.TextInputEditText multilineEdit1
        , com.google.android.material.textfield.TextInputEditText multilineEdit2
        , com.google.android.material.textfield.TextInputEditText multilineEdit3
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView timeEdit
        , com.google.android.material.textfield.TextInputLayout timeInput
    ) {
        // After the base class takes the root, each view is stored under the parameter of the same
        // name. The caller must keep this order: the editor and layout types repeat, so a swap
        // would still compile.
        super(bindingComponent, root_, localFieldCount);
        this.autocompleteEdit = autocompleteEdit;
        this.dateAndTimeEdit = dateAndTimeEdit;
        this.dateAndTimeInput = dateAndTimeInput;
        this.dateEdit = dateEdit;
        this.dateInput = dateInput;
        this.dateRangeEdit = dateRangeEdit;
        this.dateRangeInput = dateRangeInput;
        this.disabledInput = disabledInput;
        this.dropdownEdit = dropdownEdit;
        this.errorInput = errorInput;
        this.multilineEdit1 = multilineEdit1;
        this.multilineEdit2 = multilineEdit2;
        this.multilineEdit3 = multilineEdit3;
        this.timeEdit = timeEdit;
        this.timeInput = timeInput;
    }

}
