/*
 * Exposes the views of fragment_xt_account_management as final fields: a header, labels and texts
 * for deleting the account and for temporary deactivation, a delete button and a divider. inflate
 * fills in the default binding component and delegates to inflateWithComponent, which inflates the
 * layout and casts the result to this type.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class DeleteAccountBindingBase extends ViewDataBinding {
    public final android.widget.TextView deleteAccountButton;
    public final android.widget.TextView deleteAccountLabel;
    public final android.widget.TextView deleteAccountText;
    /**
     * Typed as a plain View, so only generic View methods are reachable on it without a cast.
     */
    public final android.view.View divider;
    public final android.widget.TextView header;
    public final android.widget.TextView tempDeactivateLabel;
    public final android.widget.TextView tempDeactivateMessage;

    protected DeleteAccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView deleteAccountButton
        , android.widget.TextView deleteAccountLabel
        , android.widget.TextView deleteAccountText
        , android.view.View divider
        , android.widget.TextView header
        , android.widget.TextView tempDeactivateLabel
        , android.widget.TextView tempDeactivateMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteAccountButton = deleteAccountButton;
        this.deleteAccountLabel = deleteAccountLabel;
        this.deleteAccountText = deleteAccountText;
        this.divider = divider;
        this.header = header;
        this.tempDeactivateLabel = tempDeactivateLabel;
        this.tempDeactivateMessage = tempDeactivateMessage;
    }

    public static DeleteAccountBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only when the binding built for this layout is an instance of this class;
     * otherwise it throws ClassCastException.
     */
    @Deprecated
    public static DeleteAccountBindingBase inflateWithComponent(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (DeleteAccountBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xt_account_management, root, attachToRoot, component);
    }

}
