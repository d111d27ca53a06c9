/*
 * Binds a scroll-view layout that holds a biometric switch with its message, a radio group of six
 * radio buttons and six text labels, and hands those views to the XtSettingsSecurityBinding
 * superclass constructor. ViewDataBinding.mapBindings walks the inflated view tree and fills a
 * 16-slot array, using sViewsWithIds to put each listed view id at its slot and slot 0 for the
 * root ScrollView. The layout has no binding variables, so the dirty-flag methods only track
 * whether a rebind pass is still pending, and executeBindings sets no view values.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BiometricSettingsBinding extends XtSettingsSecurityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; ids fill slots 1 to 15 and
     * slot 0 holds the root, which is why the array size passed below is 16.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.biometric_switch, 1);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.biometric_switch_message, 2);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.radioBiometricList, 3);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.radioImmediately, 4);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.radioOne, 5);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.radioFive, 6);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.radioTen, 7);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.radioThirty, 8);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.radioTwentyFour, 9);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.immediately_label, 10);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.one_min_label, 11);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.five_min_label, 12);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.ten_min_label, 13);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.thirty_min_label, 14);
        sViewsWithIds.put(meltebex.com.meltebex2_0.R.id.once_per_day_label, 15);
    }
    /**
     * Starts as -1L, with all 64 bits set, so hasPendingBindings reports true from construction
     * until the first executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ScrollView mboundView0;

    public BiometricSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BiometricSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are watched. Views follow the
        // superclass parameter order, not slot order: slot 12 (five_min_label) comes before slot
        // 10 (immediately_label). Moving a cast would hand a view to the wrong parameter or fail
        // the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root ScrollView is not one of the superclass views, so this class keeps it and
        // clears the tag used during mapping; setRootTag then stores this binding on root so it
        // can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // With no variables to apply, a rebind pass only resets the flags, which turns
                // hasPendingBindings false.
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
            // Sets a single nonzero bit; any nonzero value keeps hasPendingBindings true until
            // requestRebind leads to executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
