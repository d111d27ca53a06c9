/*
 * Holds the title text and the document RecyclerView of the booked-documents viewer, and creates
 * them from fragment_loads_details_booked_documents_viewer. DocumentPagerBinding extends this
 * class and supplies the two views through the protected constructor. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with the given parent and attach flag.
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
import androidx.recyclerview.widget.RecyclerView;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsDetailsBookedDocumentsViewerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView documentPager;

  @NonNull
  public final TextView title;

  /**
   * documentPager comes before title, so DocumentPagerBinding passes its slot-2 view first and its
   * slot-1 view second.
   */
  protected LoadsDetailsBookedDocumentsViewerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView documentPager, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentPager = documentPager;
    this.title = title;
  }

  @NonNull
  public static LoadsDetailsBookedDocumentsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadsDetailsBookedDocumentsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadsDetailsBookedDocumentsViewerBinding>inflateInternal(inflater, R.layout.fragment_loads_details_booked_documents_viewer, root, attachToRoot, component);
  }
}
