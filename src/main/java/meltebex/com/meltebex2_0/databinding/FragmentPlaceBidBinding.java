/*
 * Declares the fields a bid-placement screen exposes and builds them by inflating
 * R.layout.fragment_loads_details_bookable_bid. The fields are six text views, a NestedScrollView
 * and three child bindings for the header, keypad and load summary.
 * FragmentLoadsDetailsBookableBidBinding extends this class, takes each view out of its bindings
 * array and passes them to the protected constructor. The three-argument inflate() passes the
 * default binding component to the deprecated four-argument form.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class FragmentPlaceBidBinding extends ViewDataBinding {

  @NonNull
  public final TextView afterHoursWarning;

  @NonNull
  public final TextView bidTotal;

  /**
   * This field holds a child binding rather than a view, as do keyPad and loadItemLayout.
   * FragmentLoadsDetailsBookableBidBinding runs, invalidates and polls all three together with its
   * own dirty flag.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView holdBidActionButton;

  @NonNull
  public final KeypadBinding keyPad;

  @NonNull
  public final LoadSummaryItemBinding loadItemLayout;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView placeBid;

  @NonNull
  public final TextView submitMessage;

  protected FragmentPlaceBidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView afterHoursWarning, TextView bidTotal, HeaderBinding header,
      TextView holdBidActionButton, KeypadBinding keyPad, LoadSummaryItemBinding loadItemLayout,
      NestedScrollView nsv, TextView placeBid, TextView submitMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afterHoursWarning = afterHoursWarning;
    this.bidTotal = bidTotal;
    this.header = header;
    this.holdBidActionButton = holdBidActionButton;
    this.keyPad = keyPad;
    this.loadItemLayout = loadItemLayout;
    this.nsv = nsv;
    this.placeBid = placeBid;
    this.submitMessage = submitMessage;
  }

  @NonNull
  public static FragmentPlaceBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false the inflated view is returned unattached.
    return ViewDataBinding.<FragmentPlaceBidBinding>inflateInternal(inflater, R.layout.fragment_loads_details_bookable_bid, root, attachToRoot, component);
  }
}
