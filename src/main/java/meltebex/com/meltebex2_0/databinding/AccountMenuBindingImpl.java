/*
 * Binds the account menu layout to direct view references, with no data expressions to evaluate.
 * The static table maps each view id to a slot in the array that mapBindings fills from the
 * inflated tree. The private constructor keeps slot 0 as the root ScrollView and passes the other
 * 55 slots, cast to their widget types, to AccountFragmentBinding. The dirty flag is the only
 * mutable state: the constructor sets it through invalidateAll, a rebind clears it in
 * executeBindings, and hasPendingBindings reports whether that clear is still due.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Binds no variables, so this class only supplies the superclass with typed references to the 55
 * mapped views and keeps the root for itself.
 */
public class AccountMenuBindingImpl extends AccountFragmentBinding  {

    /**
     * Null means mapBindings has no nested layout bindings to create for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Shared by every instance and written only in the static block below. Slots run from 1 to 55
     * with no gaps or repeats, and slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs an id with a slot. For example, user_name fills bindings[1], which the
        // constructor passes to the superclass as a TextView.
        sViewsWithIds.put(R.id.user_name, 1);
        sViewsWithIds.put(R.id.carrier_info, 2);
        sViewsWithIds.put(R.id.dot_info, 3);
        sViewsWithIds.put(R.id.continue_rmis_banner_outline, 4);
        sViewsWithIds.put(R.id.continue_rmis_banner, 5);
        sViewsWithIds.put(R.id.circularProgressbar, 6);
        sViewsWithIds.put(R.id.progress_text, 7);
        sViewsWithIds.put(R.id.carrier_profile_text, 8);
        sViewsWithIds.put(R.id.tax_documentation_text, 9);
        sViewsWithIds.put(R.id.payment_advances_text, 10);
        sViewsWithIds.put(R.id.payment_speed_text, 11);
        sViewsWithIds.put(R.id.supplier_diversity_text, 12);
        sViewsWithIds.put(R.id.banner_barrier, 13);
        sViewsWithIds.put(R.id.continue_rmis_button, 14);
        sViewsWithIds.put(R.id.rmis_bottom_spacing, 15);
        sViewsWithIds.put(R.id.rmis_arrow, 16);
        sViewsWithIds.put(R.id.below_rmis_barrier, 17);
        sViewsWithIds.put(R.id.notification_icon, 18);
        sViewsWithIds.put(R.id.notification_badge, 19);
        sViewsWithIds.put(R.id.notification_badge_count, 20);
        sViewsWithIds.put(R.id.notifications_text, 21);
        sViewsWithIds.put(R.id.notifications_container, 22);
        sViewsWithIds.put(R.id.divider, 23);
        sViewsWithIds.put(R.id.guideline, 24);
        sViewsWithIds.put(R.id.settings_icon, 25);
        sViewsWithIds.put(R.id.settings_label, 26);
        sViewsWithIds.put(R.id.settings_message, 27);
        sViewsWithIds.put(R.id.settings_container, 28);
        sViewsWithIds.put(R.id.news_icon, 29);
        sViewsWithIds.put(R.id.news_label, 30);
        sViewsWithIds.put(R.id.news_message, 31);
        sViewsWithIds.put(R.id.news_container, 32);
        sViewsWithIds.put(R.id.support_icon, 33);
        sViewsWithIds.put(R.id.support_label, 34);
        sViewsWithIds.put(R.id.support_message, 35);
        sViewsWithIds.put(R.id.support_arrow, 36);
        sViewsWithIds.put(R.id.support_container, 37);
        sViewsWithIds.put(R.id.whats_new_icon, 38);
        sViewsWithIds.put(R.id.whats_new_label, 39);
        sViewsWithIds.put(R.id.whats_new_message, 40);
        sViewsWithIds.put(R.id.whats_new_arrow, 41);
        sViewsWithIds.put(R.id.whats_new_container, 42);
        sViewsWithIds.put(R.id.share_app_btn, 43);
        sViewsWithIds.put(R.id.rate_app_btn, 44);
        sViewsWithIds.put(R.id.divider_two, 45);
        sViewsWithIds.put(R.id.sign_out_icon, 46);
        sViewsWithIds.put(R.id.sign_out_text, 47);
        sViewsWithIds.put(R.id.sign_out_container, 48);
        sViewsWithIds.put(R.id.account_management_icon, 49);
        sViewsWithIds.put(R.id.account_management_label, 50);
        sViewsWithIds.put(R.id.account_management_message, 51);
        sViewsWithIds.put(R.id.account_management_arrow, 52);
        sViewsWithIds.put(R.id.account_management_container, 53);
        sViewsWithIds.put(R.id.app_version_text, 54);
        sViewsWithIds.put(R.id.bottom_margin, 55);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * 56 is one more than the highest slot in sViewsWithIds. A new id mapped to slot 56 would need
     * this count raised to 57, or its index would fall outside the array.
     */
    public AccountMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the superclass parameter order, not slot order, so slot 52 comes first
     * and slot 40 comes last. The 0 tells ViewDataBinding that no observable data fields are
     * tracked. Each cast throws ClassCastException if the layout gives that slot a different view
     * type; for example, slot 6 must be a ProgressBar and slot 16 an ImageButton.
     */
    private AccountMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[52]
            , (android.view.View) bindings[53]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[54]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.view.View) bindings[55]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[45]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.view.View) bindings[32]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageButton) bindings[16]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[48]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[36]
            , (android.view.View) bindings[37]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[41]
            , (android.view.View) bindings[42]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            );
        // Slot 0 is the root view itself, and its view tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with all 64 bits set, and this call from the constructor replaces that
     * with 1, so either value counts as pending. The lock guards every read and write of the flag,
     * so the value set here is seen by whichever thread runs executeBindings, which requestRebind
     * schedules.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any nonzero flag, for example 1 right after invalidateAll. It returns false
     * only after executeBindings has reset the flag to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No view in this layout takes a data expression, so a rebind only resets the flag to 0.
     * hasPendingBindings then stays false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
