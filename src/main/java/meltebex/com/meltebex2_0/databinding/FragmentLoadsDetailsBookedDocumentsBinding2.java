/*
 * Concrete binding for a booked-load documents screen whose root is a custom
 * OverScrollNestedScrollView. The constructor maps six slots, with the scroll view at 0 and the
 * mapped ids at 1 through 5. It passes the add-document text, barrier, Lottie loading view,
 * recycler, scroll view and route container to the base, then marks itself dirty. No variables are
 * bound, so executeBindings only resets the flags that hasPendingBindings reads.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentLoadsDetailsBookedDocumentsBinding2 extends FragmentLoadsDetailsBookedDocumentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the slot index that the private constructor reads back; slot 0 is left
        // for the root.
        sViewsWithIds.put(R.id.route_container, 1);
        sViewsWithIds.put(R.id.documents_recycler, 2);
        sViewsWithIds.put(R.id.document_results_loading, 3);
        sViewsWithIds.put(R.id.doc_recycler_barrier, 4);
        sViewsWithIds.put(R.id.add_document_button, 5);
    }
    /**
     * Every bit starts set, so the binding counts as pending until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoadsDetailsBookedDocumentsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLoadsDetailsBookedDocumentsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root is tagged with the string "nested" rather than having its tag cleared, so a
        // lookup by that tag finds the scroll view.
        this.nsv.setTag("nested");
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
            // Any non-zero value leaves the binding pending until executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
