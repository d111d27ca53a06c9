/*
 * Holds direct references to the views of the general settings layout, such as the theme radio
 * group and its buttons, the tracking switch and its texts, and the beta messages, and inflates
 * that layout into a binding. The static inflate overloads chain: the three-argument form supplies
 * the default binding component and forwards to the four-argument form. That form calls
 * ViewDataBinding.inflateInternal with R.layout.fragment_xt_settings_general. The constructor only
 * stores views, so callers read fields such as trackingSwitch after inflate returns, and no
 * binding expressions live in this class.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import meltebex.com.meltebex2_0.R;

public abstract class GeneralSettingsBinding extends ViewDataBinding {
  public final TextView darkLabel;

  public final View divider;

  public final TextView joinBetaLabel;

  public final TextView joinBetaMessage;

  public final TextView lightLabel;

  public final RadioButton radioDark;

  public final RadioGroup radioDarkLightMode;

  public final RadioButton radioLight;

  public final RadioButton radioSystem;

  public final TextView systemLabel;

  public final TextView systemMessage;

  public final TextView themeSectionTitle;

  public final ConstraintLayout trackingContainer;

  public final TextView trackingLastDate;

  public final TextView trackingLoadId;

  public final TextView trackingLocationMessage;

  public final TextView trackingStopAutomatically;

  public final SwitchMaterial trackingSwitch;

  public final TextView trackingUpdatedMessage;

  protected GeneralSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView darkLabel, View divider, TextView joinBetaLabel, TextView joinBetaMessage,
      TextView lightLabel, RadioButton radioDark, RadioGroup radioDarkLightMode,
      RadioButton radioLight, RadioButton radioSystem, TextView systemLabel,
      TextView systemMessage, TextView themeSectionTitle, ConstraintLayout trackingContainer,
      TextView trackingLastDate, TextView trackingLoadId, TextView trackingLocationMessage,
      TextView trackingStopAutomatically, SwitchMaterial trackingSwitch,
      TextView trackingUpdatedMessage) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
    // observable fields; the remaining arguments are views already found in the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned once here, and the fields are final, so a binding stays tied to the
    // views of a single inflation.
    this.darkLabel = darkLabel;
    this.divider = divider;
    this.joinBetaLabel = joinBetaLabel;
    this.joinBetaMessage = joinBetaMessage;
    this.lightLabel = lightLabel;
    this.radioDark = radioDark;
    this.radioDarkLightMode = radioDarkLightMode;
    this.radioLight = radioLight;
    this.radioSystem = radioSystem;
    this.systemLabel = systemLabel;
    this.systemMessage = systemMessage;
    this.themeSectionTitle = themeSectionTitle;
    this.trackingContainer = trackingContainer;
    this.trackingLastDate = trackingLastDate;
    this.trackingLoadId = trackingLoadId;
    this.trackingLocationMessage = trackingLocationMessage;
    this.trackingStopAutomatically = trackingStopAutomatically;
    this.trackingSwitch = trackingSwitch;
    this.trackingUpdatedMessage = trackingUpdatedMessage;
  }

  public static GeneralSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever was registered with
    // setDefaultComponent, so callers of this overload need not pass a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  public static GeneralSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xt_settings_general, root, attachToRoot, component);
  }
}
