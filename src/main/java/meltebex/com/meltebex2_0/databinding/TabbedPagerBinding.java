/*
 * Holds a tabbed pager screen's views as public final fields: header text, ViewPager2, root
 * ConstraintLayout, TabLayout and the divider under it. The constructor stores the views it is
 * given and passes the root view and count on to ViewDataBinding. It binds no data itself.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBinding extends ViewDataBinding {

    public final TextView header;
    public final ViewPager2 pager;
    public final ConstraintLayout rootCl;
    public final TabLayout tabLayout;
    public final View tabLayoutDivider;

    protected TabbedPagerBinding(Object componentBinding, View rootView, int indexOfConstraint, TextView header, ViewPager2 pager, ConstraintLayout rootCl, TabLayout tabLayout, View tabLayoutDivider) {
        super(componentBinding, rootView, indexOfConstraint);
        this.header = header;
        this.pager = pager;
        this.rootCl = rootCl;
        this.tabLayout = tabLayout;
        this.tabLayoutDivider = tabLayoutDivider;
    }
}
