/*
 * Holds the views of the sign-in screen: the email and password inputs with their TextInputLayout
 * containers, a clear-password icon, the forgot-password, sign-up and accept texts, the app
 * version label and the welcome text. It has no inflate method, so a subclass creates it by
 * passing already-found views to the protected constructor, which stores each one in a public
 * final field.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignInActivityBinding extends ViewDataBinding {
  public final TextView appVersionTextView;

  public final ImageView clearTextPassword;

  /**
   * The TextInputLayout fields are the Material containers that show hint and error text, while
   * the typed text lives in the TextInputEditText fields.
   */
  public final TextInputLayout emailContainer;

  public final TextInputLayout passwordContainer;

  public final TextView signInAcceptTextView;

  public final ConstraintLayout signInActivityLayout;

  public final TextInputEditText signInEmailEditText;

  public final TextView signInForgotPasswordTextView;

  public final TextInputEditText signInPasswordEditText;

  public final TextView signUp;

  public final TextView welcomeBack;

  protected SignInActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersionTextView, ImageView clearTextPassword, TextInputLayout emailContainer,
      TextInputLayout passwordContainer, TextView signInAcceptTextView,
      ConstraintLayout signInActivityLayout, TextInputEditText signInEmailEditText,
      TextView signInForgotPasswordTextView, TextInputEditText signInPasswordEditText,
      TextView signUp, TextView welcomeBack) {
    // The fields are final, so every one of them must be assigned here in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionTextView = appVersionTextView;
    this.clearTextPassword = clearTextPassword;
    this.emailContainer = emailContainer;
    this.passwordContainer = passwordContainer;
    this.signInAcceptTextView = signInAcceptTextView;
    this.signInActivityLayout = signInActivityLayout;
    this.signInEmailEditText = signInEmailEditText;
    this.signInForgotPasswordTextView = signInForgotPasswordTextView;
    this.signInPasswordEditText = signInPasswordEditText;
    this.signUp = signUp;
    this.welcomeBack = welcomeBack;
  }
}
