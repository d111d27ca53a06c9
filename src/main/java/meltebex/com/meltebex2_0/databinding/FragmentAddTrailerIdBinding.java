/*
 * Abstract binding for the trailer id screen. It keeps its views, plus the binding of the included
 * number pad, in public final fields that a subclass constructor fills once. It holds references
 * only and adds no behavior. Inflation goes through inflateInternal with fragment_add_trailer_id,
 * and the short overload supplies the default component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of fragment_add_trailer_id, where a trailer id is typed on the included number pad
 * (keyPad) and shown in inputDisplay.
 */
public abstract class FragmentAddTrailerIdBinding extends ViewDataBinding {
    public final android.widget.ImageView callImage;
    public final android.widget.TextView confirmIdBtn;
    public final android.widget.TextView header;
    public final android.widget.ImageView helpImage;
    public final android.widget.TextView info;
    public final android.widget.TextView inputDisplay;
    /**
     * A nested binding rather than a View, so the pad's keys are reached through its own fields.
     */
    public final meltebex.com.meltebex2_0.databinding.NumericKeypadBinding keyPad;

    protected FragmentAddTrailerIdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView callImage
        , android.widget.TextView confirmIdBtn
        , android.widget.TextView header
        , android.widget.ImageView helpImage
        , android.widget.TextView info
        , android.widget.TextView inputDisplay
        , meltebex.com.meltebex2_0.databinding.NumericKeypadBinding keyPad
    ) {
        // _localFieldCount is passed up unchanged so ViewDataBinding can size its observer
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.callImage = callImage;
        this.confirmIdBtn = confirmIdBtn;
        this.header = header;
        this.helpImage = helpImage;
        this.info = info;
        this.inputDisplay = inputDisplay;
        this.keyPad = keyPad;
    }

    public static FragmentAddTrailerIdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAddTrailerIdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_trailer_id, root, attachToRoot, component);
    }
}
