/*
 * Holds typed references to the eight views of the item_xt_document layout so callers reach them
 * without lookups. The protected constructor stores what a subclass passes in. The inflate methods
 * build an instance from the layout resource, the three-argument form supplying the default
 * binding component to the deprecated four-argument form.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class DocumentItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final Barrier loadingBarrier;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView replaceDocument;

  @NonNull
  public final TextView retryUpload;

  @NonNull
  public final TextView text;

  /**
   * Views must arrive in alphabetical order of field name. Four are TextViews and two are
   * ImageViews, so swapping two of the same type compiles and binds the wrong view.
   */
  protected DocumentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView documentImage, ProgressBar loadingBar, Barrier loadingBarrier,
      TextView message, TextView replaceDocument, TextView retryUpload, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.documentImage = documentImage;
    this.loadingBar = loadingBar;
    this.loadingBarrier = loadingBarrier;
    this.message = message;
    this.replaceDocument = replaceDocument;
    this.retryUpload = retryUpload;
    this.text = text;
  }

  @NonNull
  public static DocumentItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocumentItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. With it false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<DocumentItemBinding2>inflateInternal(inflater, R.layout.item_xt_document, root, attachToRoot, component);
  }
}
