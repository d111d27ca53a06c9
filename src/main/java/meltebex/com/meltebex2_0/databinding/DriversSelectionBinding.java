/*
 * Abstract binding that holds the views of the drivers selection screen in public final fields.
 * These are set once by the constructor, which a generated subclass calls with views already cast.
 * It declares no variables, so it has no setters. Both static inflate methods go through
 * inflateInternal with the fragment_hos_shipping_docs_trailers_drivers_selection layout, and the
 * three-argument form fills in the default binding component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of fragment_hos_shipping_docs_trailers_drivers_selection: a header, a search
 * field, the selectable list and a save button. The field root is the layout's top view.
 */
public abstract class DriversSelectionBinding extends ViewDataBinding {
    public final android.widget.TextView header;
    /**
     * An ImageButton, while saveButton is typed as a TextView.
     */
    public final android.widget.ImageButton plusButton;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    /**
     * Not the same as the root parameter of inflate, which is the parent the layout is inflated
     * into.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView saveButton;
    public final com.google.android.material.textfield.TextInputEditText searchEdit;
    public final com.google.android.material.textfield.TextInputLayout searchInput;

    protected DriversSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView header
        , android.widget.ImageButton plusButton
        , androidx.recyclerview.widget.RecyclerView recycler
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.TextView saveButton
        , com.google.android.material.textfield.TextInputEditText searchEdit
        , com.google.android.material.textfield.TextInputLayout searchInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.plusButton = plusButton;
        this.recycler = recycler;
        this.root = root;
        this.saveButton = saveButton;
        this.searchEdit = searchEdit;
        this.searchInput = searchInput;
    }

    public static DriversSelectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DriversSelectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Although deprecated, this is the overload the three-argument inflate calls.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hos_shipping_docs_trailers_drivers_selection, root, attachToRoot, component);
    }
}
