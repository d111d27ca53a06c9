/*
 * Abstract binding that exposes one section-title TextView and inflates the
 * item_xt_section_header_collapsable layout through its static inflate methods.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class SectionItemBinding extends ViewDataBinding {

    protected SectionItemBinding(Object bindingComponent, View root, int localFieldCount, TextView sectionTitle) {
        super(bindingComponent, root, localFieldCount);
        this.sectionTitle = sectionTitle;
    }

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public static SectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form passes DataBindingUtil's default component to the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding; the cast only succeeds if the binding made
        // for this layout extends SectionItemBinding.
        return ((SectionItemBinding)inflateInternal(inflater, R.layout.item_xt_section_header_collapsable, root, attachToRoot, component));
    }

}
