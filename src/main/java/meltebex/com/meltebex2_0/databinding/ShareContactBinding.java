/*
 * Binds the contact-share layout to its FragmentContactShareBinding superclass. mapBindings
 * collects the root and ten views with ids; the ten go up to the superclass and the root
 * ConstraintLayout is kept here. State is a single dirty flag under this object's lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without writing to any view.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ShareContactBinding extends FragmentContactShareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id gets a slot from 1 to 10 in the array mapBindings fills. Slot 0 is the root,
        // which is why the public constructor passes a count of 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.title, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.guideline_two, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.share_email_or_phone_text, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.email_input, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.email_edit, 5);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.and_or_text, 6);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.phone_input, 7);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.phone_edit, 8);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.go_back, 9);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.confirm_share, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ShareContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ShareContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass sorted by id name, not by slot: and_or_text (6) comes first,
        // then confirm_share (10), email_edit (5) and email_input (4), and so on to title (1). If
        // a view in the layout changes type, its cast here throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, so the first rebind is requested only after the root view's tag has been
        // cleared and the root has been tagged with this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
