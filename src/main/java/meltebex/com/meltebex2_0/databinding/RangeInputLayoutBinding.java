/*
 * Abstract binding for a min/max range input, holding two Material TextInputLayout fields set once
 * by the subclass constructor, which takes the max field before the min.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class RangeInputLayoutBinding extends ViewDataBinding {

    protected RangeInputLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout maxInput, TextInputLayout minInput) {
        super(bindingComponent, root, localFieldCount);
        this.maxInput = maxInput;
        this.minInput = minInput;
    }

    @NonNull
    public final TextInputLayout maxInput;
    @NonNull
    public final TextInputLayout minInput;

}
