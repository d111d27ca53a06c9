/*
 * Exposes the views of the fragment_trailer_inspection_review_pictures layout as public final
 * fields and inflates that layout as this type. The views are a header, a RecyclerView of trailer
 * pictures, and confirm and redo text views inside an action-button container. The constructor
 * stores its five view arguments unchanged after the superclass call.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

public abstract class TrailerPictureReviewBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout actionButtonsContainer;
    public final android.widget.TextView confirmButton;
    public final android.widget.TextView header;
    public final android.widget.TextView redoPage;
    public final androidx.recyclerview.widget.RecyclerView trailerPictureRecycler;
    /**
     * Three parameters are TextViews, told apart only by position, so a subclass that swapped them
     * would still compile but bind the wrong views.
     */
    protected TrailerPictureReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout actionButtonsContainer
        , android.widget.TextView confirmButton
        , android.widget.TextView header
        , android.widget.TextView redoPage
        , androidx.recyclerview.widget.RecyclerView trailerPictureRecycler
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtonsContainer = actionButtonsContainer;
        this.confirmButton = confirmButton;
        this.header = header;
        this.redoPage = redoPage;
        this.trailerPictureRecycler = trailerPictureRecycler;
    }
    public static TrailerPictureReviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through inflateInternal with the given component and casts the result; a layout
     * bound to another class makes the cast throw.
     */
    @Deprecated
    public static TrailerPictureReviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TrailerPictureReviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, meltebex.com.meltebex2_0.R.layout.fragment_trailer_inspection_review_pictures, root, attachToRoot, bindingComponent);
    }
}
