/*
 * Base binding with no view fields; it only passes the component, root view and local field count
 * to ViewDataBinding.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NestedScrollBindingBase extends ViewDataBinding {
    protected NestedScrollBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
