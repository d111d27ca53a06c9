package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.location.Location
import androidx.core.net.toUri
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.documents.PdfBuilderFragment
import java.io.File

/**
 * Bridges the PDF builder's completion callback to the fragment's view model.
 */
class PdfDocumentCallback(
    private val documentType: DocumentType,
    private val fragment: LoadsDetailsBookedDocumentsFragment,
    load: Load
) : PdfBuilderFragment.DocumentListener(
    documentType,
    load
) {

    /**
     * Called once the PDF file exists; location may be null and is passed on unchanged.
     */
    override fun onDocumentReady(
        pdf: File,
        location: Location?
    ) {
        val pdfUri = pdf.toUri()
        // Uses the shared view model's current load at this moment, not the load given to the
        // constructor.
        fragment.viewModel.buildPdfDocument(
            pdfUri,
            documentType,
            fragment.sharedViewModel.currentState.load,
            location
        )
    }
}
