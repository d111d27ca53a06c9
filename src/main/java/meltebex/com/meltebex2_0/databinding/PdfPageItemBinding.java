/*
 * Gives typed access to the two views of the item_xt_pdf_builder layout, a TextView for the page
 * number and an ImageView named pdfView, created either by a subclass through the protected
 * constructor or by the static inflate methods.
 */
package meltebex.com.meltebex2_0.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import meltebex.com.meltebex2_0.R;

/**
 * The type Pdf page item binding. **/
public abstract class PdfPageItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    /** the Page Number Text */
    public final android.widget.TextView pageNumberText;
    @NonNull
    /** the Pdf View */
    public final android.widget.ImageView pdfView;

    /**
     * Instantiates a new Pdf page item binding. */
    protected PdfPageItemBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView pageNumberText
        , android.widget.ImageView pdfView
    ) {
        // The base class takes the root and observed-field count first. The two views then go to
        // their fields in parameter order, and since their types differ, a swapped call fails to
        // compile.
        super(bindingComponent, root_, localFieldCount);
        this.pageNumberText = pageNumberText;
        this.pdfView = pdfView;
    }


    /**
     * Uses the default component from DataBindingUtil and inflates R.layout.item_xt_pdf_builder.
     * The cast throws ClassCastException if that layout is bound to another binding class.
     */
    @NonNull public static PdfPageItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable public static PdfPageItemBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PdfPageItemBinding)inflateInternal(inflater, R.layout.item_xt_pdf_builder, root, attachToRoot, bindingComponent);
    }

}
