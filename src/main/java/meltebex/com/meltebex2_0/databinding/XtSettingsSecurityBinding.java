/*
 * Base binding for the security settings screen, exposing a biometric switch with its message, a
 * RadioGroup named radioBiometricList, six RadioButtons, and six TextView labels. inflate looks up
 * the default binding component and passes it to inflateWithComponent, which inflates
 * R.layout.fragment_xt_settings_security through inflateInternal. Each view field is set once in
 * the constructor and is final.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import meltebex.com.meltebex2_0.R;

public abstract class XtSettingsSecurityBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial biometricSwitch;

  @NonNull
  public final TextView biometricSwitchMessage;

  @NonNull
  public final TextView fiveMinLabel;

  @NonNull
  public final TextView immediatelyLabel;

  @NonNull
  public final TextView oncePerDayLabel;

  @NonNull
  public final TextView oneMinLabel;

  /**
   * RadioGroup lets only one of the radio buttons it holds be checked at a time, so reading the
   * checked choice goes through this group.
   */
  @NonNull
  public final RadioGroup radioBiometricList;

  /**
   * The RadioButtons (radioFive, radioImmediately, radioOne, radioTen, radioThirty,
   * radioTwentyFour) are separate fields from the TextView labels declared around them.
   */
  @NonNull
  public final RadioButton radioFive;

  @NonNull
  public final RadioButton radioImmediately;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTen;

  @NonNull
  public final RadioButton radioThirty;

  @NonNull
  public final RadioButton radioTwentyFour;

  @NonNull
  public final TextView tenMinLabel;

  @NonNull
  public final TextView thirtyMinLabel;

  /**
   * Parameters run alphabetically by field name. Because of that, the labels are not next to their
   * like-named buttons: oneMinLabel comes between oncePerDayLabel and radioBiometricList, and
   * tenMinLabel and thirtyMinLabel come last. Within the six RadioButtons and within the
   * TextViews, a swapped argument still compiles and binds the wrong view.
   */
  protected XtSettingsSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial biometricSwitch, TextView biometricSwitchMessage, TextView fiveMinLabel,
      TextView immediatelyLabel, TextView oncePerDayLabel, TextView oneMinLabel,
      RadioGroup radioBiometricList, RadioButton radioFive, RadioButton radioImmediately,
      RadioButton radioOne, RadioButton radioTen, RadioButton radioThirty,
      RadioButton radioTwentyFour, TextView tenMinLabel, TextView thirtyMinLabel) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.biometricSwitch = biometricSwitch;
    this.biometricSwitchMessage = biometricSwitchMessage;
    this.fiveMinLabel = fiveMinLabel;
    this.immediatelyLabel = immediatelyLabel;
    this.oncePerDayLabel = oncePerDayLabel;
    this.oneMinLabel = oneMinLabel;
    this.radioBiometricList = radioBiometricList;
    this.radioFive = radioFive;
    this.radioImmediately = radioImmediately;
    this.radioOne = radioOne;
    this.radioTen = radioTen;
    this.radioThirty = radioThirty;
    this.radioTwentyFour = radioTwentyFour;
    this.tenMinLabel = tenMinLabel;
    this.thirtyMinLabel = thirtyMinLabel;
  }

  @NonNull
  public static XtSettingsSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated screen is added to root; with false, root only supplies
    // layout parameters, or nothing when it is null.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XtSettingsSecurityBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable java.lang.Object component) {
    // The layout resource decides which views inflateInternal hands to the binding it returns.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xt_settings_security, root, attachToRoot, component);
  }
}
