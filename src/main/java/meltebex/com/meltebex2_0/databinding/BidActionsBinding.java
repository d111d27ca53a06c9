/*
 * Concrete binding for the bid actions menu. It maps the root LinearLayout and sixteen child views
 * into the fields its base class holds. For each of five actions (cancel bid, contact broker,
 * create lane, decline offer, hold bid) there is a ConstraintLayout button, an ImageView icon and
 * a TextView label, and a title TextView comes last. No variables are bound, so the single dirty
 * bit only marks a requested rebind.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds layout_loads_details_bookable_more_menu. There are no variables, so executeBindings only
 * clears the dirty flag.
 */
public class BidActionsBinding extends BidActionsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 16 fill the bindings array. Each must agree with the cast at the same
        // position in the private constructor, grouped as button, icon, text for each action.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_bid_button, 1);
        sViewsWithIds.put(R.id.cancel_bid_icon, 2);
        sViewsWithIds.put(R.id.cancel_bid_text, 3);
        sViewsWithIds.put(R.id.contact_broker_button, 4);
        sViewsWithIds.put(R.id.contact_broker_icon, 5);
        sViewsWithIds.put(R.id.contact_broker_text, 6);
        sViewsWithIds.put(R.id.create_lane_button, 7);
        sViewsWithIds.put(R.id.create_lane_icon, 8);
        sViewsWithIds.put(R.id.create_lane_text, 9);
        sViewsWithIds.put(R.id.decline_offer_button, 10);
        sViewsWithIds.put(R.id.decline_offer_icon, 11);
        sViewsWithIds.put(R.id.decline_offer_text, 12);
        sViewsWithIds.put(R.id.hold_bid_button, 13);
        sViewsWithIds.put(R.id.hold_bid_icon, 14);
        sViewsWithIds.put(R.id.hold_bid_text, 15);
        sViewsWithIds.put(R.id.more_action_title, 16);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BidActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 17 slots: index 0 for the root plus the sixteen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BidActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable variables are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and setRootTag then ties this binding to the root.
        // invalidateAll comes last so the first rebind is requested only after every field is
        // assigned.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, since 0x1 is the only bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as invalidateAll and executeBindings, so a change from
            // another thread is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
