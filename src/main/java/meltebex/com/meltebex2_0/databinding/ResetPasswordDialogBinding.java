/*
 * Holds the views of the reset-password dialog layout: a prompt TextView, an email field inside
 * its TextInputLayout, and cancel and send TextViews. Callers get an instance through inflate,
 * which loads R.layout.dialog_sign_in_reset_password via ViewDataBinding.inflateInternal. The
 * protected constructor only stores the five views it receives.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import meltebex.com.meltebex2_0.R;

public abstract class ResetPasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextView enterEmailTextView;

  @NonNull
  public final TextView sendButton;

  /**
   * Parameters are ordered alphabetically by field name. cancelButton, enterEmailTextView and
   * sendButton all share the TextView type, so swapping them compiles but binds the wrong views.
   */
  protected ResetPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextInputLayout emailContainer, TextInputEditText emailEdit,
      TextView enterEmailTextView, TextView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.emailContainer = emailContainer;
    this.emailEdit = emailEdit;
    this.enterEmailTextView = enterEmailTextView;
    this.sendButton = sendButton;
  }

  @NonNull
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated. The three-argument overload above reaches it with the default component,
    // and the layout id is fixed, so every call inflates the same dialog layout.
    return ViewDataBinding.<ResetPasswordDialogBinding>inflateInternal(inflater, R.layout.dialog_sign_in_reset_password, root, attachToRoot, component);
  }
}
