/*
 * Abstract binding that stores two text views, the base and contrast buttons, as public final
 * fields after passing the root and local field count to ViewDataBinding; it declares no inflate
 * method.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

public abstract class ThemeButtonsBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView baseButton;
    public final android.widget.TextView contrastButton;
    protected ThemeButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView baseButton
        , android.widget.TextView contrastButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseButton = baseButton;
        this.contrastButton = contrastButton;
    }
}
