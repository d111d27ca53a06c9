/*
 * Binds a fragment layout whose root ConstraintLayout holds one included action-bar layout, a
 * swipe-refresh container and a recycler. The public constructor has mapBindings walk the view
 * tree into a four-slot array. The private constructor hands those slots to the superclass,
 * registers the included header as a child and tags the root. invalidateAll, hasPendingBindings
 * and executeBindings each act on a dirty-flag word guarded by this object's lock and then on the
 * header binding, so the two rebind together.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentLoadsCreateEditAddressesBinding extends ListWithHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        // The array has four slots: 0 is the root, 1 the included layout, and 2 and 3 the views
        // found by ID, so the size is the highest slot plus one.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[]{"meltebex_action_bar"},
                new int[]{1},
                new int[]{R.layout.meltebex_action_bar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.swipeRefresh, 2);
        VIEWS_WITH_IDS.put(R.id.recycler, 3);
    }

    public FragmentLoadsCreateEditAddressesBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentLoadsCreateEditAddressesBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 matches the single contained binding. The arguments follow the superclass
        // constructor's order, so slot 3 comes before slot 2.
        super(component, root, 1
                , (HeaderBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
        // -1L sets every bit, so the binding reads as pending until invalidateAll below replaces
        // the value.
        this.mDirtyFlags = -1L;
        // header was already assigned by the super call, so it is non-null here. Registering it
        // makes the framework treat it as a child of this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it to zero.
            this.mDirtyFlags = 2;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(header);
    }
}
