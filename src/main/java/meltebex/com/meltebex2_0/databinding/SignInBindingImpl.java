/*
 * Binds the sign-in screen layout: email and password inputs with their containers, a
 * clear-password icon, forgot-password, sign-up and accept texts, a welcome text and the app
 * version text. With no binding variables, the constructor just maps the ten views that have ids,
 * plus the root, into the base class fields. A rebind only clears mDirtyFlags.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds activity_xt_sign_in. There are no variables, so executeBindings only clears the dirty
 * flag.
 */
public class SignInBindingImpl extends SignInActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 10 in alphabetical order; slot 0 is the root.
        sViewsWithIds.put(R.id.app_version_text_view, 1);
        sViewsWithIds.put(R.id.clear_text_password, 2);
        sViewsWithIds.put(R.id.email_container, 3);
        sViewsWithIds.put(R.id.password_container, 4);
        sViewsWithIds.put(R.id.sign_in_accept_text_view, 5);
        sViewsWithIds.put(R.id.sign_in_email_edit_text, 6);
        sViewsWithIds.put(R.id.sign_in_forgot_password_text_view, 7);
        sViewsWithIds.put(R.id.sign_in_password_edit_text, 8);
        sViewsWithIds.put(R.id.sign_up, 9);
        sViewsWithIds.put(R.id.welcome_back, 10);
    }
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus ten views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, bindings[0], is passed sixth, where the base constructor takes
        // signInActivityLayout. That position lies between the accept text and the email field,
        // not at the front.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root's tag left for mapBindings before setRootTag attaches this binding.
        this.signInActivityLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit; executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
