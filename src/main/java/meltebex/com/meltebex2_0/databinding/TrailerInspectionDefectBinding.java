/*
 * Base binding for one trailer-inspection defect entry, exposing a checkbox, a details container,
 * a driveability switch, and a notes field with its text-input wrapper. inflate looks up the
 * default binding component and passes it to inflateWithComponent, which inflates
 * R.layout.layout_trailer_inspection_defect through inflateInternal. Each view field is set once
 * in the constructor.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public abstract class TrailerInspectionDefectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox defectCheckbox;

  @NonNull
  public final LinearLayout defectDetailsContainer;

  @NonNull
  public final SwitchMaterial defectDriveabilityToggle;

  /**
   * defectNotesEdit is the edit field where text is read and written; defectNotesInput is the
   * separate TextInputLayout wrapper around it.
   */
  @NonNull
  public final TextInputEditText defectNotesEdit;

  @NonNull
  public final TextInputLayout defectNotesInput;

  /**
   * Parameters are alphabetical by field name (defectCheckbox, defectDetailsContainer,
   * defectDriveabilityToggle, defectNotesEdit, defectNotesInput), and each has a distinct type, so
   * the compiler rejects misordered arguments.
   */
  protected TrailerInspectionDefectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox defectCheckbox,
      LinearLayout defectDetailsContainer, SwitchMaterial defectDriveabilityToggle,
      TextInputEditText defectNotesEdit, TextInputLayout defectNotesInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defectCheckbox = defectCheckbox;
    this.defectDetailsContainer = defectDetailsContainer;
    this.defectDriveabilityToggle = defectDriveabilityToggle;
    this.defectNotesEdit = defectNotesEdit;
    this.defectNotesInput = defectNotesInput;
  }

  @NonNull
  public static TrailerInspectionDefectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false gives a detached view; attachToRoot true needs a
    // non-null root to attach to.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrailerInspectionDefectBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable java.lang.Object component) {
    // The layout resource decides which views inflateInternal puts into the binding it returns.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_trailer_inspection_defect, root, attachToRoot, component);
  }
}
