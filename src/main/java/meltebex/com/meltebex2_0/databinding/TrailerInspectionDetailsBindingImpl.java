/*
 * Connects the trailer inspection details layout to 28 id-bearing views and keeps a single dirty
 * flag, though it has no variables to bind. The static table gives each id a slot, and the public
 * constructor has the library map the view tree into a 29-element array. The private constructor
 * then passes the slots, cast to their widget types, in the parameter order of
 * `TrailerInspectionDetailsLayoutBinding`. Construction marks a rebind as pending, and
 * `executeBindings()` only clears the flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class TrailerInspectionDetailsBindingImpl extends TrailerInspectionDetailsLayoutBinding {

    /**
     * Null because the layout includes no other layouts, so no nested bindings are built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index. Slot numbers follow the layout's structure: the image section and its
     * four image/progress pairs, then the checklist and its five item/subitem pairs.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids are numbered from 1 because `mapBindings` puts the root view at slot 0.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.inspection_details_message, 2);
        sViewsWithIds.put(R.id.images_container, 3);
        sViewsWithIds.put(R.id.images_title, 4);
        sViewsWithIds.put(R.id.images_content_reminder, 5);
        sViewsWithIds.put(R.id.image_items_container, 6);
        sViewsWithIds.put(R.id.back_image, 7);
        sViewsWithIds.put(R.id.back_progress_bar, 8);
        sViewsWithIds.put(R.id.driver_image, 9);
        sViewsWithIds.put(R.id.driver_progress_bar, 10);
        sViewsWithIds.put(R.id.front_image, 11);
        sViewsWithIds.put(R.id.front_progress_bar, 12);
        sViewsWithIds.put(R.id.passenger_image, 13);
        sViewsWithIds.put(R.id.passenger_progress_bar, 14);
        sViewsWithIds.put(R.id.checklist_container, 15);
        sViewsWithIds.put(R.id.checklist_title, 16);
        sViewsWithIds.put(R.id.checklist_item_container, 17);
        sViewsWithIds.put(R.id.checklist_item_one, 18);
        sViewsWithIds.put(R.id.checklist_item_one_subitems, 19);
        sViewsWithIds.put(R.id.checklist_item_two, 20);
        sViewsWithIds.put(R.id.checklist_item_two_subitems, 21);
        sViewsWithIds.put(R.id.checklist_item_three, 22);
        sViewsWithIds.put(R.id.checklist_item_three_subitems, 23);
        sViewsWithIds.put(R.id.checklist_item_four, 24);
        sViewsWithIds.put(R.id.checklist_item_four_subitems, 25);
        sViewsWithIds.put(R.id.checklist_item_five, 26);
        sViewsWithIds.put(R.id.checklist_item_five_subitems, 27);
        // The highest slot is 28, which sets the array size used below.
        sViewsWithIds.put(R.id.bottom_margin, 28);
    }
    // all bits set until the first bind has run
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TrailerInspectionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots are the root plus ids 1 through 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the superclass parameters, not the slot numbers. For example,
     * `backImage` comes first and receives `bindings[7]`, because `R.id.back_image` was put at 7.
     * Reordering either list, or a wrong cast, breaks the view-to-field match or throws a
     * ClassCastException.
     */
    private TrailerInspectionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.view.View) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's binding tag on the root now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so `DataBindingUtil.getBinding(root)` can return
        // it.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, marking one full rebind. After construction it is 1, so
                // `hasPendingBindings()` is true until `executeBindings()` runs.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the library runs `executeBindings()` later rather
        // than right away.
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
        synchronized(this) {
            // With no variables there are no view updates, so running a bind just sets the state
            // to clean.
            mDirtyFlags = 0L;
        }
    }
}
