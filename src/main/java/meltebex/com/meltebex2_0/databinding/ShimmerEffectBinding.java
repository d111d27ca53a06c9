/*
 * Exposes the com.facebook.shimmer ShimmerFrameLayout and a LinearLayout container of the
 * layout_shimmer_effect layout. Instances come from the static inflate methods through
 * ViewDataBinding.inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class ShimmerEffectBinding extends androidx.databinding.ViewDataBinding {
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    public final android.widget.LinearLayout shimmerViewContainer;
    protected ShimmerEffectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , android.widget.LinearLayout shimmerViewContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.shimmerViewContainer = shimmerViewContainer;
    }
    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the inflated view is added
     * to root; otherwise root only provides layout parameters.
     */
    public static ShimmerEffectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShimmerEffectBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_shimmer_effect, root, attachToRoot, bindingComponent);
    }
}
