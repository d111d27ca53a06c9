package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class CameraCaptureBinding extends CameraCaptureLayoutBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views and their IDs
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Capture button at 1, box at 2, preview at 3.
        sViewsWithIds.put(R.id.capture_button, 1);
        sViewsWithIds.put(R.id.camera_box, 2);
        sViewsWithIds.put(R.id.camera_view, 3);
    }

    // View
    private final ConstraintLayout mboundView0;

    // Dirty flags; non-zero while bindings are pending
    private long mDirtyFlags = -1;

    public CameraCaptureBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the layout root plus three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CameraCaptureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The box at 2 is taken as a plain View and comes first, then the preview (3), then the
        // button (1).
        super(bindingComponent, root, 0, (View) bindings[2], (PreviewView) bindings[3], (TextView) bindings[1]);

        // Binding the Layout
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag is cleared after the view is bound.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Called after the fields are set so the rebind sees them all.
        invalidateAll();
    }

    // Executes the bindings by clearing the dirty flags
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * @return {@code true} if the bindings were invalidated, {@code false} otherwise
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions, resulting in a re-bind
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
