/*
 * Binds a notification list item whose root ConstraintLayout includes a load-summary layout and
 * holds title, date, message and action-icon views found by ID. mapBindings fills a six-slot
 * array: root 0, include 1, ID views 2–5. The private constructor passes these to the superclass,
 * clears the root tag and registers the summary as a contained binding. Dirty tracking and rebinds
 * are forwarded to that summary binding.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class ItemNotificationBinding extends NotificationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long mDirtyFlags;

    static {
        // setIncludes(0, ...) nests the summary directly under the root, in slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0,
                new String[]{"item_notification_load_summary"},
                new int[]{1},
                new int[]{R.layout.item_notification_load_summary});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.notification_title, 2);
        VIEWS_WITH_IDS.put(R.id.notification_date, 3);
        VIEWS_WITH_IDS.put(R.id.notification_message, 4);
        VIEWS_WITH_IDS.put(R.id.notification_action_icon, 5);
    }

    public ItemNotificationBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemNotificationBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 matches the single contained binding. The root at bindings[0] is the first view
        // argument.
        super(component, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (ItemNotificationLoadSummaryBinding) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // No private root field is kept; the tag is cleared through the superclass field
        // loadItemLayout instead.
        this.loadItemLayout.setTag(null);
        setContainedBinding(notificationsSummaryContainer);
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
        if (notificationsSummaryContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is 1 << 1. Any nonzero value marks the binding pending until executeBindings
            // clears it.
            this.mDirtyFlags = 2;
        }
        notificationsSummaryContainer.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Only the summary's bindings run, because this item sets no view values itself.
        ViewDataBinding.executeBindingsOn(notificationsSummaryContainer);
    }
}
