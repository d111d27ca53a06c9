/*
 * Holds the single image view of the item_xt_pdf_builder_last_item layout and turns that layout
 * into a typed binding; inflate supplies the default binding component and hands off to
 * inflateWithComponent, which does the inflation and the cast.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class AddPageBindingBase extends ViewDataBinding {
    public final android.widget.ImageView addPageButton;

    protected AddPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addPageButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPageButton = addPageButton;
    }

    /**
     * attachToRoot decides whether the new view is added to root; when it is false, a non-null
     * root still supplies the layout parameters.
     */
    public static AddPageBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddPageBindingBase inflateWithComponent(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (AddPageBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.item_xt_pdf_builder_last_item, root, attachToRoot, component);
    }

}
