/*
 * Holds typed references to the fragment_usx_trailer_selection layout. It includes a header, a
 * RecyclerView, location text with a divider, left and right button containers with main and
 * secondary text, two icons, a confirm TextView and a Barrier. A subclass sets all sixteen fields
 * through the protected constructor, and callers normally get an instance from inflate.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import meltebex.com.meltebex2_0.R;

public abstract class TrailerSelectionBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier is a helper whose position follows the views it references. It
   * draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView header;

  /**
   * leftButtonContainer and rightButtonContainer are ConstraintLayouts with no text API, so their
   * text goes on the matching MainText and SecondaryText fields.
   */
  @NonNull
  public final ConstraintLayout leftButtonContainer;

  @NonNull
  public final TextView leftButtonMainText;

  @NonNull
  public final TextView leftButtonSecondaryText;

  @NonNull
  public final View locationDivider;

  @NonNull
  public final TextView locationSummary;

  @NonNull
  public final ImageView numberPadIcon;

  @NonNull
  public final ImageView phoneIcon;

  /**
   * recycler shows nothing until the caller sets an adapter and a layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout rightButtonContainer;

  @NonNull
  public final TextView rightButtonMainText;

  @NonNull
  public final TextView rightButtonSecondaryText;

  /**
   * This root field is a ConstraintLayout from the layout, separate from the _root argument and
   * from inflate's root parameter. Static methods cannot read instance fields, so the shared name
   * never clashes.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Sixteen views arrive in alphabetical field order, from barrier through to root, and same-typed
   * arguments can be swapped without a compile error.
   */
  protected TrailerSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View buttonDivider, TextView confirmButton, TextView header,
      ConstraintLayout leftButtonContainer, TextView leftButtonMainText,
      TextView leftButtonSecondaryText, View locationDivider, TextView locationSummary,
      ImageView numberPadIcon, ImageView phoneIcon, RecyclerView recycler,
      ConstraintLayout rightButtonContainer, TextView rightButtonMainText,
      TextView rightButtonSecondaryText, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.buttonDivider = buttonDivider;
    this.confirmButton = confirmButton;
    this.header = header;
    this.leftButtonContainer = leftButtonContainer;
    this.leftButtonMainText = leftButtonMainText;
    this.leftButtonSecondaryText = leftButtonSecondaryText;
    this.locationDivider = locationDivider;
    this.locationSummary = locationSummary;
    this.numberPadIcon = numberPadIcon;
    this.phoneIcon = phoneIcon;
    this.recycler = recycler;
    this.rightButtonContainer = rightButtonContainer;
    this.rightButtonMainText = rightButtonMainText;
    this.rightButtonSecondaryText = rightButtonSecondaryText;
    this.root = root;
  }

  @NonNull
  public static TrailerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrailerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrailerSelectionBinding>inflateInternal(inflater, R.layout.fragment_usx_trailer_selection, root, attachToRoot, component);
  }
}
