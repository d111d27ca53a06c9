/*
 * Keeps the three parts of the home screen as final public fields: two views, and a nested binding
 * for the included loading layout. The static inflate methods create the layout through the data
 * binding library, which returns the concrete subclass.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of activity_home: the container of the tab fragments, the bottom navigation and
 * the included loading layout.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final androidx.fragment.app.FragmentContainerView container;
    /**
     * A nested binding, not a view; the loading layout's views are reached through it, and it
     * keeps its own pending state.
     */
    public final meltebex.com.meltebex2_0.databinding.LayoutLoadingBinding loadingLayout;

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
        , androidx.fragment.app.FragmentContainerView container
        , meltebex.com.meltebex2_0.databinding.LayoutLoadingBinding loadingLayout
    ) {
        // The local field count is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.loadingLayout = loadingLayout;
    }

    public static MainActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates activity_home; attachToRoot decides whether the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
    }
}
