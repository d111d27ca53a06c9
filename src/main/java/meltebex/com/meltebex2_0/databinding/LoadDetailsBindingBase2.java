/*
 * Declares typed fields for the bound views of the fragment_loads_details_booked layout and lets
 * callers create that layout through inflate. Subclasses hand the views over once, through the
 * constructor. inflate adds the default binding component and delegates to inflateWithComponent,
 * which inflates the layout, builds its binding and casts the result to this type. Callers then
 * reach the map, pager, tabs and buttons only through these final fields.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of fragment_loads_details_booked: the map, the action sheet, tabs with a pager,
 * the footer buttons, the load status and rate labels, and the mission banner.
 */
public abstract class LoadDetailsBindingBase2 extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout actionSheet;
    public final android.widget.ImageView actionSheetIndicator;
    public final android.widget.ImageView backButton;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout detailsContainer;
    /**
     * A Space widget reserves room in the layout without drawing anything.
     */
    public final android.widget.Space emptySpace;
    public final android.view.View footerBorder;
    public final com.mapbox.maps.MapView fullMapView;
    public final android.widget.TextView loadStatus;
    public final android.widget.TextView missionBanner;
    public final android.widget.ImageView moreButton;
    public final android.widget.TextView primaryButton;
    public final android.widget.TextView rate;
    public final android.widget.TextView secondaryButton;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.view.View tabSeparator;
    /**
     * viewPager and tabLayout are separate fields; any link between the tabs and the pager pages
     * has to be set up by the code using this binding.
     */
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Subclasses must pass the sixteen views in exactly this order; each field is final and set
     * once.
     */
    protected LoadDetailsBindingBase2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout actionSheet
        , android.widget.ImageView actionSheetIndicator
        , android.widget.ImageView backButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout detailsContainer
        , android.widget.Space emptySpace
        , android.view.View footerBorder
        , com.mapbox.maps.MapView fullMapView
        , android.widget.TextView loadStatus
        , android.widget.TextView missionBanner
        , android.widget.ImageView moreButton
        , android.widget.TextView primaryButton
        , android.widget.TextView rate
        , android.widget.TextView secondaryButton
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.view.View tabSeparator
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // Registers the root view and the number of local observable fields with ViewDataBinding
        // before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionSheet = actionSheet;
        this.actionSheetIndicator = actionSheetIndicator;
        this.backButton = backButton;
        this.detailsContainer = detailsContainer;
        this.emptySpace = emptySpace;
        this.footerBorder = footerBorder;
        this.fullMapView = fullMapView;
        this.loadStatus = loadStatus;
        this.missionBanner = missionBanner;
        this.moreButton = moreButton;
        this.primaryButton = primaryButton;
        this.rate = rate;
        this.secondaryButton = secondaryButton;
        this.tabLayout = tabLayout;
        this.tabSeparator = tabSeparator;
        this.viewPager = viewPager;
    }

    /**
     * When attachToRoot is false, the returned binding's root is not yet inside root and the
     * caller must add it.
     */
    public static LoadDetailsBindingBase2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadDetailsBindingBase2 inflateWithComponent(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // If the binding built for this layout is not an instance of this type, the cast throws
        // ClassCastException.
        return (LoadDetailsBindingBase2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_details_booked, root, attachToRoot, component);
    }

}
