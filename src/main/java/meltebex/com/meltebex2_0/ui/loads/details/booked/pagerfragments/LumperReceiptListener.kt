/*
 * Answers a confirmation dialog by passing the lumper receipt document type to the owning
 * documents fragment, ignoring the option; dismissal does nothing.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.helper.DocumentType
import app.ui.dialog.ConfirmDialog

class LumperReceiptListener(private val fragment: LoadsDetailsBookedDocumentsFragment) :
    ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm(option: String?) {
        fragment.onDocumentTypeSelected(DocumentType.LUMPER_RECEIPT)
    }

    override fun onDismiss() {
    }
}
