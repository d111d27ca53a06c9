/*
 * Binds the trailer inspection checklist screen: a header, five section bindings, and a button row
 * with assistance and complete buttons. The static `inflate` methods inflate
 * `fragment_xt_trailer_inspection_checklist`, and the concrete subclass passes each view or nested
 * binding to the constructor once. Each section is an `InspectionSectionBinding`, so all five
 * expose the same toggles, notes field and defects list.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class XtTrailerInspectionChecklistBinding extends ViewDataBinding {
  /**
   * The section fields are nested bindings, not views. For example, `tiresSection.hasDefectsBtn`
   * reaches the defects toggle inside that section.
   */
  @NonNull
  public final InspectionSectionBinding ABHSection;

  @NonNull
  public final TextView assistanceButton;

  @NonNull
  public final View bottomDivider;

  /**
   * Holds `assistanceButton` and `completeButton`; `bottomDivider` separates this row from the
   * sections.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView completeButton;

  @NonNull
  public final InspectionSectionBinding electricalSection;

  @NonNull
  public final TextView header;

  @NonNull
  public final InspectionSectionBinding otherSection;

  @NonNull
  public final InspectionSectionBinding tiresSection;

  @NonNull
  public final InspectionSectionBinding trailerBodySection;

  /**
   * Arguments follow field-name order, with the uppercase `ABHSection` first. The concrete
   * subclass must pass them in exactly this order, and each is stored without checks.
   */
  protected XtTrailerInspectionChecklistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InspectionSectionBinding ABHSection, TextView assistanceButton,
      View bottomDivider, LinearLayout buttonsContainer, TextView completeButton,
      InspectionSectionBinding electricalSection, TextView header,
      InspectionSectionBinding otherSection, InspectionSectionBinding tiresSection,
      InspectionSectionBinding trailerBodySection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ABHSection = ABHSection;
    this.assistanceButton = assistanceButton;
    this.bottomDivider = bottomDivider;
    this.buttonsContainer = buttonsContainer;
    this.completeButton = completeButton;
    this.electricalSection = electricalSection;
    this.header = header;
    this.otherSection = otherSection;
    this.tiresSection = tiresSection;
    this.trailerBodySection = trailerBodySection;
  }

  public static XtTrailerInspectionChecklistBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses `DataBindingUtil`'s default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XtTrailerInspectionChecklistBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The library creates the concrete binding, including the five nested section bindings; with
    // `attachToRoot` false, `root` only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xt_trailer_inspection_checklist, root, attachToRoot, component);
  }
}
