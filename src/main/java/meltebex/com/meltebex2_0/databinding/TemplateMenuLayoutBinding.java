/*
 * Abstract binding for a template action menu with a title TextView and delete and rename
 * TextViews, each passed in by a subclass constructor and kept as a final field. It has no inflate
 * helpers, so every instance is a subclass instance built elsewhere.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TemplateMenuLayoutBinding extends ViewDataBinding {

    protected TemplateMenuLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView deleteTemplate, TextView moreActionTitle, TextView renameTemplate) {
        super(bindingComponent, root, localFieldCount);
        this.deleteTemplate = deleteTemplate;
        this.moreActionTitle = moreActionTitle;
        this.renameTemplate = renameTemplate;
    }

    @NonNull
    public final TextView deleteTemplate;
    @NonNull
    public final TextView moreActionTitle;
    @NonNull
    public final TextView renameTemplate;

}
