/*
 * Exposes the eleven keys of layout_number_pad as public final fields, so callers reach each key
 * without an id lookup: ten digit TextViews and a backspace ImageView. The static inflate methods
 * inflate that layout through the data binding library, which builds the concrete binding. The
 * protected constructor receives the key views and stores each one once.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the keys of layout_number_pad: the ten digits and backspace.
 */
public abstract class NumericKeypadBinding extends ViewDataBinding {
    public final android.widget.ImageView backspace;
    public final android.widget.TextView eight;
    public final android.widget.TextView five;
    public final android.widget.TextView four;
    public final android.widget.TextView nine;
    public final android.widget.TextView one;
    public final android.widget.TextView seven;
    public final android.widget.TextView six;
    public final android.widget.TextView three;
    public final android.widget.TextView two;
    public final android.widget.TextView zero;

    /**
     * Key views arrive in alphabetical order of their field names, not in keypad order, so an
     * argument passed out of place silently wires one key into another key's field.
     */
    protected NumericKeypadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backspace
        , android.widget.TextView eight
        , android.widget.TextView five
        , android.widget.TextView four
        , android.widget.TextView nine
        , android.widget.TextView one
        , android.widget.TextView seven
        , android.widget.TextView six
        , android.widget.TextView three
        , android.widget.TextView two
        , android.widget.TextView zero
    ) {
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

    public static NumericKeypadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component; passing attachToRoot true also adds the
        // inflated root to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NumericKeypadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id is fixed here, so this only ever inflates layout_number_pad, whatever
        // binding class the caller expects.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_number_pad, root, attachToRoot, component);
    }
}
