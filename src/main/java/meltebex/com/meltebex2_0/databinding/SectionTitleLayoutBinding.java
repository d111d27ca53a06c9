/*
 * Abstract binding with the same single sectionTitle TextView shape as SectionItemBinding, but its
 * inflate methods load the item_load_schedule_section_header layout instead.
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

public abstract class SectionTitleLayoutBinding extends ViewDataBinding {

    protected SectionTitleLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView sectionTitle) {
        super(bindingComponent, root, localFieldCount);
        this.sectionTitle = sectionTitle;
    }

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public static SectionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which may be null, to the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SectionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The returned ViewDataBinding is cast to this type, so the binding for this layout must
        // extend SectionTitleLayoutBinding or the cast throws.
        return ((SectionTitleLayoutBinding)inflateInternal(inflater, R.layout.item_load_schedule_section_header, root, attachToRoot, component));
    }

}
