/*
 * Exposes the container, icon, label and text of one more-menu button as public fields. A
 * generated subclass supplies the views through the protected constructor, and inflate builds them
 * from layout_xt_more_menu_button.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of layout_xt_more_menu_button, one button of a more-actions sheet. Its top view
 * is moreActionButtonContainer.
 */
public abstract class LayoutXtMoreMenuButtonBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout moreActionButtonContainer;
    public final android.widget.ImageView moreActionButtonIcon;
    public final android.widget.TextView moreActionButtonLabel;
    public final android.widget.TextView moreActionButtonText;

    /**
     * Views arrive by position, so a subclass that passed the two TextViews in swapped order would
     * still compile, putting the label view in moreActionButtonText and the text view in
     * moreActionButtonLabel.
     */
    protected LayoutXtMoreMenuButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout moreActionButtonContainer
        , android.widget.ImageView moreActionButtonIcon
        , android.widget.TextView moreActionButtonLabel
        , android.widget.TextView moreActionButtonText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreActionButtonContainer = moreActionButtonContainer;
        this.moreActionButtonIcon = moreActionButtonIcon;
        this.moreActionButtonLabel = moreActionButtonLabel;
        this.moreActionButtonText = moreActionButtonText;
    }

    public static LayoutXtMoreMenuButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the component registered with DataBindingUtil.setDefaultComponent, if any. root and
        // attachToRoot pass through to the inflater unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutXtMoreMenuButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_xt_more_menu_button, root, attachToRoot, component);
    }
}
