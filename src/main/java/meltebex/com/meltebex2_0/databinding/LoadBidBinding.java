/*
 * Binds a bid-confirmation layout's views into the fields of its parent binding type, with no data
 * variables. The public constructor has mapBindings walk the inflated tree and fill a 12-slot
 * array: sViewsWithIds places each known id at a fixed slot, and slot 0 takes the root layout. The
 * private constructor then hands those views to the parent BidConfirmDialogBinding. One dirty-flag
 * word, guarded by synchronizing on this binding, records whether a rebind is pending. Because
 * nothing is bound to data, executeBindings only clears that flag.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadBidBinding extends BidConfirmDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slots run 1 to 11 and must stay
        // below the 12 passed to mapBindings, or the slot would fall outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.title, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.guideline_two, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.load_price_label, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.load_price_text, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.bid_price_label, 5);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.bid_price_text, 6);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.warning_message, 7);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.notes_input, 8);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.notes_edit, 9);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.go_back, 10);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.confirm_bid, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoadBidBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 12 is the array size: one slot for the root plus one for each of the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoadBidBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the parent constructor's order, which is alphabetical by id rather than by
        // slot. For example, bid_price_label (slot 5) comes first and confirm_bid (11) precedes
        // go_back (10), so reordering these casts would put the wrong view in a field. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is not in sViewsWithIds; it holds the root ConstraintLayout, which is kept here
        // because the parent takes no argument for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Marks the binding dirty and asks the base class to schedule a rebind, which ends in
        // executeBindings below.
        invalidateAll();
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist to hold, so every id is answered with true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag to 0, which makes hasPendingBindings false until invalidateAll
            // sets it again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
