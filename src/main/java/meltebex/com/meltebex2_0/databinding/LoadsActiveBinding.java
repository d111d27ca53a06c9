/*
 * Exposes the views of the fragment_loads_active layout: a title, search, filter and plus
 * ImageButtons, a filtersButtonBadge text view, a search TextInputLayout with its edit field, a
 * TabLayout and a ViewPager2 pager inside their containers. A concrete subclass supplies the views
 * through the protected constructor. Instances come from the static inflate methods, which go
 * through ViewDataBinding.inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsActiveBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageButton filtersButton;
    public final android.widget.TextView filtersButtonBadge;
    public final android.widget.LinearLayout loadsContainer;
    public final com.google.android.material.tabs.TabLayout loadsTabs;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final android.widget.ImageButton plusButton;
    public final android.widget.ImageButton searchButton;
    public final android.widget.FrameLayout searchContainer;
    public final com.google.android.material.textfield.TextInputEditText searchEdit;
    public final com.google.android.material.textfield.TextInputLayout searchInput;
    public final android.widget.TextView title;
    /**
     * Parameters run in alphabetical order of field name. A swap among the three ImageButtons or
     * between the two TextViews still compiles but attaches the wrong view to the field.
     */
    protected LoadsActiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton filtersButton
        , android.widget.TextView filtersButtonBadge
        , android.widget.LinearLayout loadsContainer
        , com.google.android.material.tabs.TabLayout loadsTabs
        , androidx.viewpager2.widget.ViewPager2 pager
        , android.widget.ImageButton plusButton
        , android.widget.ImageButton searchButton
        , android.widget.FrameLayout searchContainer
        , com.google.android.material.textfield.TextInputEditText searchEdit
        , com.google.android.material.textfield.TextInputLayout searchInput
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filtersButton = filtersButton;
        this.filtersButtonBadge = filtersButtonBadge;
        this.loadsContainer = loadsContainer;
        this.loadsTabs = loadsTabs;
        this.pager = pager;
        this.plusButton = plusButton;
        this.searchButton = searchButton;
        this.searchContainer = searchContainer;
        this.searchEdit = searchEdit;
        this.searchInput = searchInput;
        this.title = title;
    }
    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true the inflated view is
     * added to root; otherwise root only supplies layout parameters.
     */
    public static LoadsActiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadsActiveBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_loads_active; the binding the library creates for it is cast to
        // LoadsActiveBinding on return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_active, root, attachToRoot, bindingComponent);
    }
}
