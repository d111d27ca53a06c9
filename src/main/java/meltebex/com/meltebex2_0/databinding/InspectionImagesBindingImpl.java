/*
 * Connects the inflated inspection layout to InspectionImagesBinding. Eighteen view ids are given
 * slots 1 to 18, mapBindings fills a nineteen-slot array whose slot 0 is the root
 * ConstraintLayout, and the private constructor casts each slot and passes it up in the
 * superclass's parameter order. The views cover images with their progress bars, status and
 * message texts, and an error block with retry and cancel. Nothing is written into the views when
 * bindings execute; the only state is mDirtyFlags, guarded by the instance lock, which
 * invalidateAll sets to 1 and executeBindings resets to 0.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class InspectionImagesBindingImpl extends InspectionImagesBinding  {

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slot numbers must stay unique and below the array size handed to mapBindings. Adding a
        // view here means giving it slot 19 and raising that size to 20.
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.icon, 1);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.progress_bar, 2);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.inspection_title, 3);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.inspection_status, 4);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.image_items_container, 5);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.back_image, 6);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.back_progress_bar, 7);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.driver_image, 8);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.driver_progress_bar, 9);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.front_image, 10);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.front_progress_bar, 11);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.passenger_image, 12);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.passenger_progress_bar, 13);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.inspection_status_message, 14);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.inspection_items_message, 15);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.error_options, 16);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.error_retry, 17);
            sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.error_cancel, 18);
    }

    public InspectionImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private InspectionImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass parameters, so it jumps between slots: back image
        // 6 and its bar 7 come first, then error cancel 18 before error options 16. Each cast must
        // match the widget class used in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Slot 0 is the root view that mapBindings was handed. Clearing its plain tag and then
        // calling setRootTag leaves this binding attached to the root for lookup through
        // DataBindingUtil.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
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
