/*
 * Holds the ten digit TextViews and the backspace ImageView of a keypad, set once by the protected
 * constructor a subclass calls.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class KeypadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backspace;

  @NonNull
  public final TextView eight;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView four;

  @NonNull
  public final TextView nine;

  @NonNull
  public final TextView one;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView two;

  @NonNull
  public final TextView zero;

  /**
   * Arguments follow alphabetical field order, not digit order: after backspace come eight, five,
   * four, nine, one, seven, six, three, two and zero. Passing the views for 0 to 9 in sequence
   * would put each digit on the wrong field.
   */
  protected KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backspace, TextView eight, TextView five, TextView four, TextView nine, TextView one,
      TextView seven, TextView six, TextView three, TextView two, TextView zero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backspace = backspace;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.nine = nine;
    this.one = one;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.two = two;
    this.zero = zero;
  }
}
