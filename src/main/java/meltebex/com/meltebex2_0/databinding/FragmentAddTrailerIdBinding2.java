/*
 * Concrete binding for a trailer-ID entry screen whose inner ConstraintLayout includes a numeric
 * keypad layout. Construction maps nine slots and passes the header, the images, the text views
 * and the included keypad binding to the abstract base. It then registers the keypad as a
 * contained binding. Pending state and invalidation both reach the keypad: hasPendingBindings
 * checks it after the local flags, invalidateAll invalidates it, and executeBindings runs its
 * bindings after clearing this binding's own flags.
 */
package meltebex.com.meltebex2_0.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public class FragmentAddTrailerIdBinding2 extends FragmentAddTrailerIdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total: root at 0, inner container at 1, included keypad at 2, and the
        // mapped ids at 3 through 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares that the view in slot 1 includes layout_number_pad, whose binding lands in slot
        // 2.
        sIncludes.setIncludes(1, new String[] {"layout_number_pad"}, new int[] {2}, new int[] {R.layout.layout_number_pad});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.help_image, 4);
        sViewsWithIds.put(R.id.call_image, 5);
        sViewsWithIds.put(R.id.info, 6);
        sViewsWithIds.put(R.id.input_display, 7);
        sViewsWithIds.put(R.id.confirm_id_btn, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private long mDirtyFlags = -1L;

    public FragmentAddTrailerIdBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAddTrailerIdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 passed here, rather than 0, goes with the flag value 0x2L used
        // in invalidateAll().
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (meltebex.com.meltebex2_0.databinding.NumericKeypadBinding) bindings[2]
            );
        // Links the keypad binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.keyPad);
        // Slot 0 is the outer ConstraintLayout root; slot 1 is the container that holds the
        // included keypad.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executes the keypad's bindings as part of this pass, so both finish together.
        ViewDataBinding.executeBindingsOn(this.keyPad);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when the local flags are clear, a dirty keypad keeps this binding pending.
        if (keyPad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value counts as pending in hasPendingBindings(). This binding uses 0x2L where the
            // bindings without local fields use 0x1L.
            mDirtyFlags = 0x2L;
        }
        // The keypad is invalidated before requestRebind() is called, so both are marked dirty together.
        keyPad.invalidateAll();
        requestRebind();
    }
}
