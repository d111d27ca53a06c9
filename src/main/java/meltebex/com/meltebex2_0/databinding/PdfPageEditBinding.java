/*
 * Finds the title, pdf_recycler RecyclerView, action button container, redo, delete and crop
 * ImageButtons and confirm text in one mapBindings pass and hands them to PdfBuilderBinding. With
 * no variables bound, the dirty flag is the only state. invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import meltebex.com.meltebex2_0.R;

public class PdfPageEditBinding extends PdfBuilderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.pdf_recycler, 2);
        sViewsWithIds.put(R.id.action_buttons_container, 3);
        sViewsWithIds.put(R.id.redo_page, 4);
        sViewsWithIds.put(R.id.delete_pdf_page, 5);
        sViewsWithIds.put(R.id.crop_page, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PdfPageEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: seven ids plus slot 0, the root ConstraintLayout kept in mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PdfPageEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered alphabetically by view id for the superclass:
        // action_buttons_container is slot 3, confirm_button 7, crop_page 6, and so on. The
        // ImageButton slots 6, 5 and 4 must keep that sequence, because a reorder still compiles.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flag ends at
        // 0x1, and requestRebind asks ViewDataBinding to run executeBindings later.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
