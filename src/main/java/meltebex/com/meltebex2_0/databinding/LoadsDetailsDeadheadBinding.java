/*
 * Base binding for a deadhead row in the load details, exposing its container, image, label and
 * two dividers. inflate looks up the default binding component and passes it to
 * inflateWithComponent, which inflates R.layout.item_loads_details_deadhead through
 * inflateInternal. Each view field is assigned once in the constructor.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsDetailsDeadheadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView deadheadImage;

  /**
   * The two dividers are typed as plain View, so only View methods such as visibility apply to
   * them without a cast.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView label;

  /**
   * Order is alphabetical by field name: container, deadheadImage, dividerBottom, dividerTop,
   * label. The two dividers share a type, so swapping them would still compile but would bind each
   * divider to the other field.
   */
  protected LoadsDetailsDeadheadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView deadheadImage, View dividerBottom, View dividerTop,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.deadheadImage = deadheadImage;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.label = label;
  }

  @NonNull
  public static LoadsDetailsDeadheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and root non-null, the parent only supplies layout parameters and
    // the caller attaches the row itself.
    return inflateWithComponent(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadsDetailsDeadheadBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable java.lang.Object component) {
    // The layout resource decides which views inflateInternal hands to the binding it builds.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_loads_details_deadhead, root, attachToRoot, component);
  }
}
