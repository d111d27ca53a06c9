/*
 * Binds a trailer inspection screen whose views are a header and instruction text, an images
 * section with title, reminder, images_carrot image and four trailer-side images, a checklist
 * section with title, count, checklist_carrot image and five items each paired with a subitems
 * text, then signing, share and note texts, two bottom views and a complete button. All of them go
 * to TrailerInspectionBinding. mapBindings fills a 33-slot array, with the root ConstraintLayout
 * at slot 0, kept privately, and slots 1 to 32 from sViewsWithIds. No binding variables exist, so
 * the flag methods only track a pending rebind.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TrailerInspectionBinding2 extends TrailerInspectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds 32 ids at slots 1 to 32, plus the root at slot 0, which gives the size 33 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.header, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.instruction_view, 2);
        // Slots 3 to 11 are the images section: container, title, reminder, carrot image, item
        // container and four side images.
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.images_container, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.images_title, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.images_content_reminder, 5);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.images_carrot, 6);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.image_items_container, 7);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.back_image, 8);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.driver_image, 9);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.front_image, 10);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.passenger_image, 11);
        // Slots 12 to 26 are the checklist section; each item's subitems view takes the next slot,
        // e.g. checklist_item_one at 17 and its subitems at 18.
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_container, 12);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_title, 13);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_count, 14);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_carrot, 15);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_container, 16);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_one, 17);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_one_subitems, 18);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_two, 19);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_two_subitems, 20);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_three, 21);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_three_subitems, 22);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_four, 23);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_four_subitems, 24);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_five, 25);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.checklist_item_five_subitems, 26);
        // Slots 27 to 32 hold the signing, share and note texts, the bottom margin and divider,
        // and the complete button.
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_inspection_signing_text, 27);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.trailer_inspection_share_text, 28);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.note_text, 29);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.bottom_margin, 30);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.bottom_divider, 31);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.complete_button, 32);
    }
    /**
     * All bits set at start, so hasPendingBindings is true from construction until executeBindings
     * zeroes it.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;

    public TrailerInspectionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TrailerInspectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is not slot order: back_image (slot 8) is first, bottom_divider
        // (31) precedes bottom_margin (30), and checklist items arrive as five, four, one, three,
        // two (slots 25, 23, 17, 21, 19), each followed by its subitems slot. These are all
        // TextViews, so a swap would not fail a cast and would wire the wrong item silently.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[30]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            );
        // The root is not among the superclass views, so this class keeps it in order to clear its
        // mapping tag before setRootTag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // No values to apply, so a pass only clears the flags under the lock shared with
                // the other two methods.
                this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Sets a nonzero flag, and requestRebind schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
