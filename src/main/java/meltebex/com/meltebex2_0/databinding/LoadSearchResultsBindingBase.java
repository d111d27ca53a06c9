/*
 * Keeps the eight views of the search-results sheet as final public fields, assigned once by the
 * constructor that concrete bindings call with views already cast from the layout. The static
 * inflate methods let the data binding library create the layout. The library returns the concrete
 * subclass that matches the inflated layout variant, default or large, so callers only see this
 * type.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of fragment_loads_search_sheet_search_results: the results list of the search
 * sheet, its count, sort and filter buttons, and the no-loads message.
 */
public abstract class LoadSearchResultsBindingBase extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView bottomSheetRecycler;
    public final android.widget.TextView editFilters;
    public final android.widget.LinearLayout noLoadsContainer;
    public final android.widget.TextView noLoadsMessage;
    public final android.widget.TextView removeFilters;
    public final androidx.constraintlayout.widget.ConstraintLayout resultsContainer;
    public final android.widget.TextView resultsCountText;
    public final android.widget.TextView sortButton;

    /**
     * Subclasses must pass their views in exactly this parameter order. Swapping two TextView
     * arguments still compiles but points the fields at the wrong views.
     */
    protected LoadSearchResultsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView bottomSheetRecycler
        , android.widget.TextView editFilters
        , android.widget.LinearLayout noLoadsContainer
        , android.widget.TextView noLoadsMessage
        , android.widget.TextView removeFilters
        , androidx.constraintlayout.widget.ConstraintLayout resultsContainer
        , android.widget.TextView resultsCountText
        , android.widget.TextView sortButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetRecycler = bottomSheetRecycler;
        this.editFilters = editFilters;
        this.noLoadsContainer = noLoadsContainer;
        this.noLoadsMessage = noLoadsMessage;
        this.removeFilters = removeFilters;
        this.resultsContainer = resultsContainer;
        this.resultsCountText = resultsCountText;
        this.sortButton = sortButton;
    }

    public static LoadSearchResultsBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadSearchResultsBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters. The result type is inferred from this method's return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_search_sheet_search_results, root, attachToRoot, component);
    }
}
