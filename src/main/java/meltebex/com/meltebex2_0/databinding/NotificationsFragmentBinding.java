/*
 * Keeps the five views of the notifications screen as final public fields, assigned once by a
 * constructor that receives them already cast from the layout. The static inflate methods let the
 * data binding library create the layout and return the concrete subclass. The tabs and pager are
 * separate views, so any tab-to-page link has to be set up on them explicitly.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of fragment_xt_notifications: a header, the mark-all-as-read action with its
 * progress, and the notification tabs over their pager.
 */
public abstract class NotificationsFragmentBinding extends ViewDataBinding {
    public final android.widget.TextView header;
    public final android.widget.TextView markAllAsRead;
    /**
     * A ProgressBar kept separately from the markAllAsRead text, so either can be shown or hidden
     * on its own.
     */
    public final android.widget.ProgressBar markAllAsReadLoading;
    public final com.google.android.material.tabs.TabLayout notificationsTabs;
    public final androidx.viewpager2.widget.ViewPager2 pager;

    /**
     * Subclasses must pass the views in this exact order; swapping the two TextViews, header and
     * markAllAsRead, compiles but binds them the wrong way round.
     */
    protected NotificationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView header
        , android.widget.TextView markAllAsRead
        , android.widget.ProgressBar markAllAsReadLoading
        , com.google.android.material.tabs.TabLayout notificationsTabs
        , androidx.viewpager2.widget.ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.markAllAsRead = markAllAsRead;
        this.markAllAsReadLoading = markAllAsReadLoading;
        this.notificationsTabs = notificationsTabs;
        this.pager = pager;
    }

    public static NotificationsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_xt_notifications; with attachToRoot false, root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xt_notifications, root, attachToRoot, component);
    }
}
