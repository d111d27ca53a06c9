/*
 * Binds the views of the search sheet's welcome-back layout: the lanes section with its recycler,
 * progress bar, empty message and create button, the recents section with its label and recycler,
 * the loads-near-you text and progress bar, and the welcome-back header. Construction only stores
 * views. The static inflate overloads build an instance from
 * R.layout.fragment_loads_search_sheet_welcome_back, and the three-argument overload fills in the
 * default binding component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import meltebex.com.meltebex2_0.R;

public abstract class LoadsSearchSheetBinding extends ViewDataBinding {
  public final ConstraintLayout lanesContainer;

  public final TextView lanesCreateButton;

  public final TextView lanesEmptyMessage;

  public final ProgressBar lanesProgressBar;

  /**
   * Neither RecyclerView gets an adapter here; any list content is supplied by the code that owns
   * the binding.
   */
  public final RecyclerView lanesRecycler;

  public final TextView lanesTitle;

  public final TextView loadsNearYou;

  public final ProgressBar loadsNearYouProgressBar;

  public final ConstraintLayout recentsContainer;

  public final TextView recentsLabel;

  public final RecyclerView recentsRecycler;

  public final TextView welcomeBack;

  public final ConstraintLayout welcomeBackContainer;

  protected LoadsSearchSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout lanesContainer, TextView lanesCreateButton, TextView lanesEmptyMessage,
      ProgressBar lanesProgressBar, RecyclerView lanesRecycler, TextView lanesTitle,
      TextView loadsNearYou, ProgressBar loadsNearYouProgressBar, ConstraintLayout recentsContainer,
      TextView recentsLabel, RecyclerView recentsRecycler, TextView welcomeBack,
      ConstraintLayout welcomeBackContainer) {
    // Views are stored in the order of the constructor's parameters, which are listed
    // alphabetically by field name.
    super(_bindingComponent, _root, _localFieldCount);
    this.lanesContainer = lanesContainer;
    this.lanesCreateButton = lanesCreateButton;
    this.lanesEmptyMessage = lanesEmptyMessage;
    this.lanesProgressBar = lanesProgressBar;
    this.lanesRecycler = lanesRecycler;
    this.lanesTitle = lanesTitle;
    this.loadsNearYou = loadsNearYou;
    this.loadsNearYouProgressBar = loadsNearYouProgressBar;
    this.recentsContainer = recentsContainer;
    this.recentsLabel = recentsLabel;
    this.recentsRecycler = recentsRecycler;
    this.welcomeBack = welcomeBack;
    this.welcomeBackContainer = welcomeBackContainer;
  }

  public static LoadsSearchSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The result is already typed as LoadsSearchSheetBinding, so callers need no cast.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  public static LoadsSearchSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout resource is fixed here, so this binding always inflates that one layout, whatever
    // component is passed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_search_sheet_welcome_back, root, attachToRoot, component);
  }
}
