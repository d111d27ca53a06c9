/*
 * Collects the ten digit keys and the backspace image of a keypad layout in one mapBindings pass
 * and passes them to NumericKeypadBinding. The layout binds no variables, so apart from the views
 * the only state is the dirty flag. Construction sets it through invalidateAll, and
 * executeBindings clears it.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import meltebex.com.meltebex2_0.R;

public class PinKeypadBinding extends NumericKeypadBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Digits one to nine take slots 1 to 9, zero takes slot 10 and backspace slot 11; slot 0
        // is the root ConstraintLayout.
        sViewsWithIds.put(R.id.one, 1);
        sViewsWithIds.put(R.id.two, 2);
        sViewsWithIds.put(R.id.three, 3);
        sViewsWithIds.put(R.id.four, 4);
        sViewsWithIds.put(R.id.five, 5);
        sViewsWithIds.put(R.id.six, 6);
        sViewsWithIds.put(R.id.seven, 7);
        sViewsWithIds.put(R.id.eight, 8);
        sViewsWithIds.put(R.id.nine, 9);
        sViewsWithIds.put(R.id.zero, 10);
        sViewsWithIds.put(R.id.backspace, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PinKeypadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots: eleven ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PinKeypadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in alphabetical order of the id names, which is why the indices jump:
        // backspace 11, eight 8, five 5, four 4, nine 9, one 1, and so on down to zero 10. All ten
        // digits are TextViews, so a wrong index still compiles and ties a key to the wrong
        // superclass field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (this.mDirtyFlags != 0) {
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
