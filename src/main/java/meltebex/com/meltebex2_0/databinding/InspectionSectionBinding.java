/*
 * Holds the views of one inspection section: a title and description, two toggle buttons, a notes
 * field inside its input layout, and a list of defects. Subclasses pass the views into the
 * constructor once, and callers then read the final public fields instead of looking views up by
 * id. Each field is annotated non-null, so the layout is expected to supply every view.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InspectionSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText defectNotesEdit;

  @NonNull
  public final RecyclerView defectsRecycler;

  @NonNull
  public final TextView description;

  @NonNull
  public final ToggleButton goodConditionBtn;

  @NonNull
  public final ToggleButton hasDefectsBtn;

  /**
   * Wrapper around `defectNotesEdit`; setting hints or errors goes through this, while reading the
   * text goes through the edit field.
   */
  @NonNull
  public final TextInputLayout notesInput;

  @NonNull
  public final TextView title;

  /**
   * `_localFieldCount` tells `ViewDataBinding` how many observable fields to track. The views are
   * stored as given, with no null checks.
   */
  protected InspectionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText defectNotesEdit, RecyclerView defectsRecycler, TextView description,
      ToggleButton goodConditionBtn, ToggleButton hasDefectsBtn, TextInputLayout notesInput,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defectNotesEdit = defectNotesEdit;
    this.defectsRecycler = defectsRecycler;
    this.description = description;
    this.goodConditionBtn = goodConditionBtn;
    this.hasDefectsBtn = hasDefectsBtn;
    this.notesInput = notesInput;
    this.title = title;
  }
}
