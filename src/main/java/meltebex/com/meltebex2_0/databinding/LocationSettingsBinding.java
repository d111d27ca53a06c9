/*
 * Holds the header, message, auto check-in label and toggle switch of the
 * fragment_xt_settings_location layout, set once by a subclass constructor. Instances come from
 * the static inflate methods, which delegate to ViewDataBinding.inflateInternal.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class LocationSettingsBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView autoCheckInLabel;
    public final android.widget.TextView locationServicesHeader;
    public final android.widget.TextView locationServicesMessage;
    public final com.google.android.material.switchmaterial.SwitchMaterial locationServicesToggle;
    /**
     * The three TextView parameters sit side by side, so their order must match the subclass call
     * exactly; a swap compiles but binds the wrong view.
     */
    protected LocationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView autoCheckInLabel
        , android.widget.TextView locationServicesHeader
        , android.widget.TextView locationServicesMessage
        , com.google.android.material.switchmaterial.SwitchMaterial locationServicesToggle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCheckInLabel = autoCheckInLabel;
        this.locationServicesHeader = locationServicesHeader;
        this.locationServicesMessage = locationServicesMessage;
        this.locationServicesToggle = locationServicesToggle;
    }
    /**
     * Supplies DataBindingUtil's default component and forwards to the deprecated overload, which
     * does the actual inflation.
     */
    public static LocationSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LocationSettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xt_settings_location, root, attachToRoot, bindingComponent);
    }
}
