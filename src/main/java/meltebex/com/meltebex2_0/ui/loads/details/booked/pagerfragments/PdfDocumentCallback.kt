/*
 * Receives a finished PDF file and its optional location from the PDF builder and passes them, as
 * a file URI with the document type, to the documents view model to build the document.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.location.Location
import androidx.core.net.toUri
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.documents.LoadsDetailsBookedDocumentsPdfBuilderFragment
import java.io.File

class PdfDocumentCallback(
    private val documentType: DocumentType,
    private val fragment: LoadsDetailsBookedDocumentsFragment,
    load: Load
) : LoadsDetailsBookedDocumentsPdfBuilderFragment.DocumentListener(
    documentType,
    load
) {

    override fun onDocumentReady(
        pdf: File,
        location: Location?
    ) {
        // Converted to a file-scheme URI from the file's path.
        val pdfUri = pdf.toUri()
        // Uses the shared view model's entry page at this moment.
        fragment.docsViewModel.buildPdfDocument(
            pdfUri,
            documentType,
            fragment.viewModel.currentState.entryFrom,
            location
        )
    }
}
