/*
 * Gives typed access to the one TextView in the item_xt_dropdown layout, either through a subclass
 * calling the protected constructor or through the static inflate methods, which build the layout
 * with the data binding base class and cast the result.
 */
package meltebex.com.meltebex2_0.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import meltebex.com.meltebex2_0.R;

/**
 * The type Dropdown item binding. **/
public abstract class DropdownItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    /** the Text */
    public final android.widget.TextView text;

    /**
     * Instantiates a new Dropdown item binding. */
    protected DropdownItemBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView text
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.text = text;
    }


    @NonNull public static DropdownItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.item_xt_dropdown with inflateInternal. The cast throws ClassCastException
     * if that layout is bound to another binding class.
     */
    @Deprecated
    @Nullable public static DropdownItemBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DropdownItemBinding)inflateInternal(inflater, R.layout.item_xt_dropdown, root, attachToRoot, bindingComponent);
    }

}
