/*
 * Concrete binding for a camera capture screen with a ConstraintLayout root and thirteen views
 * that have ids, among them a PreviewView, four indicator images and several buttons. At
 * construction, the static id table tells mapBindings which array slot each view goes to. The
 * private constructor then casts those slots into the parent's fields and requests a first rebind.
 * The layout binds no expressions, so the dirty flag only records whether a rebind is pending, and
 * executeBindings simply clears it.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CameraCaptureBindingImpl extends TrailerInspectionPictureBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 through 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.back_button, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.back_indicator, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.driver_indicator, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.front_indicator, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.passenger_indicator, 5);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.title, 6);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.instruction_text, 7);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.camera_box, 8);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.camera_view, 9);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.camera_shutter, 10);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.bottom_left_button, 11);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.capture_button, 12);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.bottom_right_button, 13);
    }

    public CameraCaptureBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Asks for 14 slots, which is the 13 mapped ids plus the root at index 0, and passes the
        // filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CameraCaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable variables are tracked. The arguments follow
        // the parent constructor's parameter order, not slot order. For example, bindings[11]
        // (bottom_left_button) is third and bindings[13] fourth, and each cast must match the view
        // type at that id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (androidx.camera.view.PreviewView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag before setRootTag stores this binding on root. invalidateAll comes
        // last so that every field is set before the first rebind is requested.
        this.rootView.setTag(null);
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
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under, so a check from another thread sees the latest value.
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
