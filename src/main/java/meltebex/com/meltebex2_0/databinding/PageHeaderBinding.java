/*
 * Shows a page title in the header layout. The constructor maps the back image and header text,
 * marks all bindings dirty and requests a rebind, and setPageTitle stores the title and requests
 * another. executeBindings later writes the title into textHeader. mDirtyFlags carries the pending
 * work between these calls and is only read or changed inside synchronized(this).
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds meltebex_action_bar: executeBindings puts the variable pageTitle into textHeader.
 */
public class PageHeaderBinding extends HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns; slot 0 holds the root.
        sViewsWithIds.put(R.id.image_back, 1);
        sViewsWithIds.put(R.id.text_header, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PageHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PageHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate bit 0x2, distinct from the title bit 0x1, so the first
                // rebind writes textHeader even when no title was ever set, giving it a null text.
                mDirtyFlags = 0x2L;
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
    public void setPageTitle(String PageTitle) {
        this.mPageTitle = PageTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a title set while this runs
            // raises a fresh bit and a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String pageTitle = mPageTitle;
        // Bit 0x1 means pageTitle changed and 0x2 means invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textHeader.setText(pageTitle);
        }
    }
}
