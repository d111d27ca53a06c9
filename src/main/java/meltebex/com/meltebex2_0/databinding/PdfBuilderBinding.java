/*
 * Exposes the views of the PDF builder fragment layout as public final fields: a RecyclerView of
 * pages, the crop, redo and delete page buttons, a confirm button, a title and the container of
 * the action buttons. The static inflate methods inflate that layout through the data binding
 * library, and the protected constructor stores the views it is handed.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of fragment_loads_details_booked_documents_pdf_builder: the page list and the
 * crop, redo and delete buttons.
 */
public abstract class PdfBuilderBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout actionButtonsContainer;
    public final android.widget.TextView confirmButton;
    public final android.widget.ImageButton cropPage;
    public final android.widget.ImageButton deletePdfPage;
    public final androidx.recyclerview.widget.RecyclerView pdfRecycler;
    public final android.widget.ImageButton redoPage;
    public final android.widget.TextView title;

    /**
     * Views are taken in alphabetical order of field name, so the argument order must match
     * exactly or fields point at the wrong views.
     */
    protected PdfBuilderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout actionButtonsContainer
        , android.widget.TextView confirmButton
        , android.widget.ImageButton cropPage
        , android.widget.ImageButton deletePdfPage
        , androidx.recyclerview.widget.RecyclerView pdfRecycler
        , android.widget.ImageButton redoPage
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtonsContainer = actionButtonsContainer;
        this.confirmButton = confirmButton;
        this.cropPage = cropPage;
        this.deletePdfPage = deletePdfPage;
        this.pdfRecycler = pdfRecycler;
        this.redoPage = redoPage;
        this.title = title;
    }

    public static PdfBuilderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PdfBuilderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Bound to this one layout id; attachToRoot decides whether the inflated view is added to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_details_booked_documents_pdf_builder, root, attachToRoot, component);
    }
}
