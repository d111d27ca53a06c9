/*
 * Abstract binding for a settings screen, exposing a header TextView, a ViewPager2, a TabLayout
 * and a divider view. All four are stored as final fields from the subclass constructor. The two
 * static inflate methods inflate the fragment_xt_settings layout through inflateInternal, and the
 * short form supplies DataBindingUtil's default component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import meltebex.com.meltebex2_0.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    protected FragmentSettingsBinding(Object bindingComponent, View root, int localFieldCount, TextView header, ViewPager2 pager, TabLayout settingsTabs, View settingsTabsDivider) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.pager = pager;
        this.settingsTabs = settingsTabs;
        this.settingsTabsDivider = settingsTabsDivider;
    }

    @NonNull
    public final TextView header;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout settingsTabs;
    @NonNull
    public final View settingsTabsDivider;

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload; the default component may be null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast succeeds only if the binding produced for fragment_xt_settings is a subclass of
        // this type.
        return ((FragmentSettingsBinding)inflateInternal(inflater, R.layout.fragment_xt_settings, root, attachToRoot, component));
    }

}
