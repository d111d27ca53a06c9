/*
 * Declares typed references to ten views of a contact-sharing form and builds them by inflating
 * R.layout.dialog_loads_details_booked_share_load. The views are two Material text inputs with
 * their edit texts, several text views and a Guideline. A concrete subclass locates the views and
 * passes them to the protected constructor, which stores them after ViewDataBinding records the
 * root and local field count. The three-argument inflate() passes the default binding component to
 * the deprecated four-argument form.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public abstract class FragmentContactShareBinding extends ViewDataBinding {

  @NonNull
  public final TextView andOrText;

  @NonNull
  public final TextView confirmShare;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final TextInputLayout phoneInput;

  @NonNull
  public final TextView shareEmailOrPhoneText;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in a fixed order. A subclass that swaps two of the same type, such as
   * emailEdit and phoneEdit, still compiles but wires the wrong views.
   */
  protected FragmentContactShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView andOrText, TextView confirmShare, TextInputEditText emailEdit,
      TextInputLayout emailInput, TextView goBack, Guideline guidelineTwo,
      TextInputEditText phoneEdit, TextInputLayout phoneInput, TextView shareEmailOrPhoneText,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.andOrText = andOrText;
    this.confirmShare = confirmShare;
    this.emailEdit = emailEdit;
    this.emailInput = emailInput;
    this.goBack = goBack;
    this.guidelineTwo = guidelineTwo;
    this.phoneEdit = phoneEdit;
    this.phoneInput = phoneInput;
    this.shareEmailOrPhoneText = shareEmailOrPhoneText;
    this.title = title;
  }

  @NonNull
  public static FragmentContactShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through to inflation. With attachToRoot false, the root
    // only supplies layout parameters and the caller adds the view itself.
    return ViewDataBinding.<FragmentContactShareBinding>inflateInternal(inflater, R.layout.dialog_loads_details_booked_share_load, root, attachToRoot, component);
  }
}
