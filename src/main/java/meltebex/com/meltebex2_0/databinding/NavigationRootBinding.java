/*
 * Gives access to the fragment_navigation_root layout: a FrameLayout root, a FragmentContainerView
 * and the binding of a nested loading layout. Instances come from the inflate methods through
 * ViewDataBinding.inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class NavigationRootBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.fragment.app.FragmentContainerView container;
    /**
     * This is a LayoutLoadingBinding, not a view, so the loading layout's own views are reached
     * through that object.
     */
    public final meltebex.com.meltebex2_0.databinding.LayoutLoadingBinding loadingLayout;
    public final android.widget.FrameLayout rootLayout;
    protected NavigationRootBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView container
        , meltebex.com.meltebex2_0.databinding.LayoutLoadingBinding loadingLayout
        , android.widget.FrameLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loadingLayout = loadingLayout;
        this.rootLayout = rootLayout;
    }
    public static NavigationRootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NavigationRootBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_navigation_root and casts the resulting binding to
        // NavigationRootBinding on return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_navigation_root, root, attachToRoot, bindingComponent);
    }
}
