/*
 * Concrete binding for a contact dialog whose LinearLayout root holds a title, a message and call
 * and email buttons. Views are resolved once at construction through the id table and mapBindings.
 * executeBindings has no expressions to evaluate, so the dirty flag only records whether a rebind
 * is pending.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ContactDialogBindingImpl extends ContactDialogBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.title, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.message, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.call_button, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.email_button, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContactDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: the four mapped ids in slots 1 to 4, plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: call_button (3), email_button (4),
        // message (2), then title (1).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag, then setRootTag records this binding on root. invalidateAll comes
        // last so all fields are set before a rebind is requested.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty before requestRebind() is called, so that hasPendingBindings() reports pending work until
            // executeBindings() clears the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
